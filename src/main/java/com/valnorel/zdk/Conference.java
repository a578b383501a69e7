package com.valnorel.zdk;

import com.valnorel.zdk.Configurations.BrandingInfo;
import com.valnorel.zdk.Types.AudioVideoCodecs;
import com.valnorel.zdk.Types.CallRecordingFormat;
import com.valnorel.zdk.Types.CameraSensorLocation;
import com.valnorel.zdk.Types.DTMFCodes;
import com.valnorel.zdk.Types.OriginType;
import com.valnorel.zdk.Types.VideoFrameFormat;

/**
 * A conference groups several calls and exposes the same operations as a single call.
 */
public class Conference {
    /**
     * Value returned by initialize(), returned by handle(). It is separate from conferenceHandle()
     * and callHandle(), which both come from native code.
     */
    private long nativePtr = 0;
    /**
     * The raw pointer given to the constructor. It is written once and never read in this class.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public Conference(long nativePtr) {
        // initialize() gets the raw pointer, and its return value, not the pointer itself, becomes
        // this wrapper's handle.
        this.nativePtr = initialize(nativePtr);
        // Assigned only after initialize() succeeds. If initialize() throws, this keeps its 0
        // default.
        sharedNativePtr = nativePtr;
    }

    /**
     * SDK's internal handle.
     */
    public long handle(){
        // Not guaranteed to equal the pointer passed to the constructor.
        return nativePtr;
    }

    /**
     * The native reference is released only from finalize(). Java runs it at most once, at a time
     * chosen by the garbage collector or not at all, on a finalizer thread. A Conference that
     * stays reachable therefore keeps its native reference, even after its calls are removed or
     * hung up.
     */
    @Override
    protected void finalize(){
        // Sole call site of releaseReference(). The finalizer ignores any exception it throws.
        releaseReference();
    }

    /**
     * Unique handle of the conference. Used as identifier when we register when a event for a specific conference.
     */
    public native long conferenceHandle();

    /**
     * Number of the active calls in the conference
     */
     public native int callsCount();

    /**
     * Calls that are in the conference
     */
     public native java.util.List<Call> calls();

    /**
     * Unique handle of the conference. Used as identifier when we register when a event for a specific conference.
     */
    public native long callHandle();

    /**
     * Conference's branding, if any
     */
    public native BrandingInfo branding();

    /**
     * Conference's branding, if any
     */
    public native void branding( BrandingInfo branding);

    /**
     * Conference's status
     */
    public native CallStatus status();

    /**
     * Remote party's number 
     */
     public native String calleeNumber();

    /**
     * Remote party's Name
     */
     public native String calleeName();

    /**
     * Current audio codec used
     */
     public native AudioVideoCodecs codecInUse();

    /**
     * Whether this call is on loudspeaker
     */
     public native boolean onSpeaker();

    /**
     * Whether this call is on loudspeaker
     */
     public native void onSpeaker(boolean onSpeaker);

    /**
     * Whether the call is on hold
     */
     public native boolean held();

    /**
     * Whether the call is on hold
     */
     public native void held(boolean held);

    /**
     * Whether this microphone is currently muted
     */
     public native boolean muted();

    /**
     * Whether this microphone is currently muted
     */
     public native void muted(boolean flag);

    /**
     * Video options of the conference
     */
     public native VideoCallInfo videoCallInfo();

    /**
     * Whether this call was first on the device in a conference-scenario
     */
     public native boolean isFirstClass();

    /**
     * VoIP account associated with this conference.
     */
     public native Account owner();

    /**
     * Name of the audio file if CallAudioRecordFileNotification has been set
     */
     public native String recordFileName();

    /**
     * Name of the audio file if CallAudioRecordFileNotification has been set
     */
     public native void recordFileName(String recordFileName);

    /**
     * Adds a call to the conference. The participants shall immediately hear the call's audio
     */
     public native Result addCall( Call subCall);

    /**
     * Removes a call from the conference. The participants shall immediately stop hearing the call's audio
     */
     public native Result removeCall( Call subCall, boolean hangUp);

    /**
     * Mute the microphone for a specific call.
     */
     public native Result muteCall( Call subCall);

    /**
     * Enable the microphone of a specific call
     */
     public native Result unmuteCall( Call subCall);

    /**
     * Tests whether a specific call belongs to this conference.
     */
     public native boolean isCallFromConference(long callId);

    /**
     * This gets the sink mngr from the given call
     */
     public native Result acquireVideoSinkMngrFromCall( Call subCall);

    /**
     * Sets a custom event handler for the conference.
     */
     public native void setConferenceEventsListener(com.valnorel.zdk.EventHandlers.ConferenceEventsHandler handler);

    /**
     * Drops any old event handler of the conference.
     */
     public native void dropConferenceEventsListener(com.valnorel.zdk.EventHandlers.ConferenceEventsHandler handler);

    /**
     * The consumer is notified about any changes in the call. (Stutus, inputStats, outputStats)
     */
     public native void setCallStatusListener(com.valnorel.zdk.EventHandlers.CallEventsHandler handler);

    /**
     * The consumer no longer gets notifications.
     */
     public native void dropCallStatusListener(com.valnorel.zdk.EventHandlers.CallEventsHandler handler);

    /**
     * The consumer no longer gets notifications.
     */
     public native void dropAllEventListeners();

    /**
     * The consumer is notified about any changes in the call's video status.
     */
     public native void setVideoRendererNotificationsListener(com.valnorel.zdk.EventHandlers.VideoRendererEventsHandler handler);

    /**
     * Function that indicates that the user has noticed the incoming call.
     * It is advisable to have the device in such a state that it knows how to deal with such a notification.
     */
     public native Result ringing();

    /**
     * Accept Call
     */
     public native Result acceptCall();

    /**
     * Hang-up call
     */
     public native Result hangUp();

    /**
     * Confirm the transfer.
     */
     public native Result acceptCallTransfer();

    /**
     * Reject the transfer, leaving the call on hold.
     */
     public native Result rejectCallTransfer();

    /**
     * Performs an attended transfer. Transfers referred to caller in the other leg call.
     */
     public native Result attendedTransfer( Call callToReferTo);

    /**
     * Performs a blind transfer to a remote contact.
     */
     public native Result blindTransfer(String destinationNumber);

    /**
     * Accepts a new media offer in the middle of the call. Could be used for video to just turn on/off
     */
     public native Result acceptVideo(boolean turnOn);

    /**
     * Offers to send video in a call that didn't already have it. It triggers a re-invite to the remote server
     */
     public native Result offerVideo();

    /**
     * Send a video frame to the current call with the specified format
     */
     public native void sendVideoFrame(byte[] data, int len, VideoFrameFormat format);

    /**
     * Toggles the current camera to be used to the other camera.
     * If the front camera is being used, the rear camera will be turned on and vice-versa.
     */
     public native Result videoToggleCamera();

    /**
     * Gets the sensor location for the currently set camera.
     */
     public native CameraSensorLocation videoGetCameraLocation();

    /**
     * Restarts the current video capture. Ideal for removing any garbled video
     */
     public native Result restartVideoCapture();

    /**
     * It provides information about the direction of the video stream(s)
     */
     public native boolean hasVideo(OriginType direction);

    /**
     * Asks the observer to stop sending us notifications about call ownership changes.
     * Other consumers (who did not call this) shall contiue to get notifications.
     */
     public native void stopHandlingVoipPhoneCallEvents();

    /**
     * Asks the observer to resume sending us notifications about call ownership changes.
     */
     public native void startHandlingVoipPhoneCallEvents();

    /**
     * Notifies the VoIPPhoneAccount of this call that it is in "ownership change".
     * This means that the Push Notification gets cancelled and the client is forced
     * to present the proper UI for the call.
     */
     public native Result notifyAccountOfOwnershipChange();

    /**
     * Sends a DTMF code on all the call-legs of the conference
     */
     public native Result sendDTMF(DTMFCodes key);

    /**
     * Attempts to play the key-pad sound associated with the specified key, if any.
     */
     public native Result playDTMFSound(DTMFCodes key);

    /**
     * Starts recording the conference
     */
     public native Result startRecording();

    /**
     * Stops recording the conference
     */
     public native Result stopRecording();

    /**
     * Enables or disables ZRTP for the current call.
     */
     public native Result enableZrtp(boolean enabledOn);

    /**
     * To be called when the two SAS values received from the other party are the same.
     */
     public native Result confirmZrtpSas(boolean confirmed);

    /**
     * Sets the desired format for call recording
     */
     public native Result configureCallRecordFormat(CallRecordingFormat type);


    /**
     * Private native pair. initialize() is called once per object, from the constructor, and
     * releaseReference() only from finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
