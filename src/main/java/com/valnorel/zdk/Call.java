package com.valnorel.zdk;

import com.valnorel.zdk.Configurations.BrandingInfo;
import com.valnorel.zdk.EventHandlers.CallEventsHandler;
import com.valnorel.zdk.EventHandlers.VideoRendererEventsHandler;
import com.valnorel.zdk.Types.AudioVideoCodecs;
import com.valnorel.zdk.Types.CallRecordingFormat;
import com.valnorel.zdk.Types.CameraSensorLocation;
import com.valnorel.zdk.Types.DTMFCodes;
import com.valnorel.zdk.Types.OriginType;
import com.valnorel.zdk.Types.VideoFrameFormat;

/**
 * A call is a virtual represantation of VoIP session in the SDK.
 * When a call is created an underlying call leg is also created.
 * Once the call is established the call leg is being used to send and receive media packets
 */
public class Call {
    /**
     * Value returned by initialize(), and the one handle() returns. It is separate from
     * callHandle(), which native code supplies.
     */
    private long nativePtr = 0;
    /**
     * The raw pointer the constructor was given. It is stored here and not read in this class.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public Call(long nativePtr) {
        // The raw pointer goes through initialize(), and the returned value replaces the 0
        // default.
        this.nativePtr = initialize(nativePtr);
        // Set after initialize() returns, so it stays 0 if initialize() throws.
        sharedNativePtr = nativePtr;
    }

    /**
     * SDK's internal handle.
     */
    public long handle(){
        // Can differ from the pointer passed to the constructor. It is not the id used for call
        // events.
        return nativePtr;
    }

    /**
     * The native reference of a Call is dropped only through garbage collection. finalize() runs
     * at most once, at an unspecified time or never, on a finalizer thread, so a hung-up call's
     * wrapper can keep its reference for a long time.
     */
    @Override
    protected void finalize(){
        // The only call to releaseReference(). Exceptions from it are ignored by the finalizer.
        releaseReference();
    }

    /**
     * Unique handle of the call. Used as identifier when we register when a event for a specific call.
     */
    public native long callHandle();

    /**
     * Call's branding, if any
     */
    public native BrandingInfo branding();

    /**
     * Call's branding, if any
     */
    public native void branding(BrandingInfo branding);

    /**
     * Call's status
     */
    public native CallStatus status();

    /**
     * Remote party's  number 
     */
     public native String calleeNumber();

    /**
     * Remote party's name
     */
     public native String calleeName();

    /**
     * Codec used for the call
     */
     public native AudioVideoCodecs codecInUse();

    /**
     * True if call's media is being played on loudspeaker
     */
     public native boolean onSpeaker();

    /**
     * True if call's media is being played on loudspeaker
     */
     public native void onSpeaker(boolean flag);

    /**
     * True if call is on hold
     */
     public native boolean held();

    /**
     * True if call is on hold
     */
     public native void held(boolean flag);

    /**
     * True if call's microphone is muted
     */
     public native boolean muted();

    /**
     * True if call's microphone is muted
     */
     public native void muted(boolean flag);

    /**
     * Video options of the call
     */
     public native VideoCallInfo videoCallInfo();

    /**
     * True if the call is owned by the first class
     */
     public native boolean isFirstClass();

    /**
     * VoIP account associated with the call
     */
     public native Account owner();

    /**
     * Audio file name plus its path if CallAudioRecordFileNotification has been activated
     */
     public native String recordFileName();

    /**
     * Audio file name plus its path if CallAudioRecordFileNotification has been activated
     */
     public native void recordFileName(String recordFileName);

    /**
     * The consumer is notified about any changes in the call.
     */
     public native void setCallStatusListener(CallEventsHandler handler);

    /**
     * The consumer no longer gets notifications.
     */
     public native void dropCallStatusListener(CallEventsHandler handler);

    /**
     * The consumer no longer gets notifications.
     */
     public native void dropAllEventListeners();

    /**
     * The consumer is notified about any changes in the call's video status.
     */
     public native void setVideoRendererNotificationsListener(VideoRendererEventsHandler handler);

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
     * Asks the observer to stop sending us notifications about call ownership
     * changes. Other consumers (who did not call this) shall continue to get
     * notifications.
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
     * Sends a DTMF code on just the current call leg, activated by VoipPhoneCall
     */
     public native Result sendDTMF(DTMFCodes key);

    /**
     * Attempts to play the key-pad sound associated with the specified key, if any.
     */
     public native Result playDTMFSound(DTMFCodes key);

    /**
     * Starts recording the call
     */
     public native Result startRecording();

    /**
     * Stops recording the call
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
     * Private native pair: initialize() is used only by the constructor, and releaseReference()
     * only by finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
