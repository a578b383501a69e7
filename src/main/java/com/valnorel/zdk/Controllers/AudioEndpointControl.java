/*
 * Wraps a native audio endpoint in a Java class that holds only two native pointers, so each
 * property read or write is a native call. The constructor passes the caller's pointer to
 * initialize and keeps the returned handle. Properties come in pairs: a no-argument method reads a
 * value and a one-argument overload with the same name sets it. Device selection, host API and
 * resampler changes return a Result, while level, mode and flag setters return nothing. Listeners
 * are AudioEventsHandler instances, added with addCallStatusListener and dropped with
 * dropCallStatusListener.
 */
package com.valnorel.zdk.Controllers;

import com.valnorel.zdk.AudioDevice;
import com.valnorel.zdk.EventHandlers.AudioEventsHandler;
import com.valnorel.zdk.Result;
import com.valnorel.zdk.Types.AudioResampler;
import com.valnorel.zdk.Types.AudioRoutingEndpoint;
import com.valnorel.zdk.Types.AudioSourcePresetType;
import com.valnorel.zdk.Types.AutomaticGainControlType;
import com.valnorel.zdk.Types.EchoCancellationType;
import com.valnorel.zdk.Types.HostAPI;

import java.util.List;

public class AudioEndpointControl {

    private long nativePtr = 0;
    private long sharedNativePtr = 0;


    /**
     * initialize runs on the incoming pointer first, so nativePtr holds its return value while
     * sharedNativePtr keeps the argument unchanged.
     */
    public AudioEndpointControl(long nativePtr) {
        this.nativePtr = initialize(nativePtr);
        sharedNativePtr = nativePtr;
    }

    /**
     * Returns the handle produced by initialize, not the pointer given to the constructor.
     */
    public long handle() { return this.nativePtr; }
    /**
     * releaseReference runs only when the garbage collector finalizes this object, so the native
     * reference stays held until then, at no fixed time.
     */
    @Override
    protected void finalize() { releaseReference(); }

    private native long initialize(long nativePtr);
    private native void releaseReference();
    public native AudioRoutingEndpoint audioEndpoint();
    public native void audioEndpoint(AudioRoutingEndpoint endpoint);
    public native double micLevel();
    public native void micLevel(double val);
    public native double outputLevel();
    public native void outputLevel(double val);
    public native double ringLevel();
    public native void ringLevel(double val);
    public native EchoCancellationType echoCancellation();
    public native void echoCancellation(EchoCancellationType val);
    public native AutomaticGainControlType automaticGainControl();
    public native void automaticGainControl(AutomaticGainControlType val);
    public native AudioSourcePresetType audioSourcePreset();
    public native void audioSourcePreset(AudioSourcePresetType val);
    public native List<AudioDevice> audioDevices();
    public native boolean micBoost();
    public native void micBoost(boolean val);
    public native boolean enableFixedSpeakerGain();
    public native void enableFixedSpeakerGain(boolean val);
    public native double fixedSpeakerGain();
    public native void fixedSpeakerGain(double val);
    /**
     * Unlike the level properties, hostApi and resampler have no getter and report success through
     * a Result.
     */
    public native Result hostApi(HostAPI api);
    public native Result resampler(AudioResampler resampler);
    public native AudioDevice getDeviceByName(String deviceName);
    public native AudioDevice getCurrentInputDevice();
    public native Result setCurrentInputDevice(AudioDevice device);
    public native AudioDevice getCurrentOutputDevice();
    public native Result setCurrentOutputDevice(AudioDevice device);
    public native AudioDevice getCurrentRingDevice();
    public native Result setCurrentRingDevice(AudioDevice device);
    public native void addCallStatusListener(AudioEventsHandler callStatusListener);
    public native void dropCallStatusListener(AudioEventsHandler callStatusListener);
}
