package com.valnorel.zdk;

import com.valnorel.zdk.Types.AudioDeviceType;

/**
 * Represents an audio device and provides information about it.
 */
public class AudioDevice {
    /**
     * Result of initialize(). handle() returns this, not the constructor argument.
     */
    private long nativePtr = 0;
    /**
     * Written once by the constructor and never read here.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public AudioDevice(long nativePtr) {
        this.nativePtr = initialize(nativePtr);
        sharedNativePtr = nativePtr;
    }

    /**
     * SDK's internal handle.
     */
    public long handle(){
        return nativePtr;
    }

    /**
     * Release happens only when the garbage collector finalizes the object, at most once.
     */
    @Override
    protected void finalize(){
        releaseReference();
    }

    /**
     * Name of the audio device.
     */
     public native String name();

    /**
     * Type of Audio Device.
     */
     public native AudioDeviceType type();

    /**
     * Number of max input channels.
     */
     public native int maxInputChannels();

    /**
     * Number of max output channels.
     */
     public native int maxOutputChannels();


    /**
     * initialize() is called only from the constructor, and releaseReference() only from
     * finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
