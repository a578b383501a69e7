package com.valnorel.zdk;

import com.valnorel.zdk.Types.ActivationStatus;

/**
 * Holds information about an activation procedure.
 */
public class ActivationResult {
    /**
     * Set from initialize() in the constructor. handle() returns it.
     */
    private long nativePtr = 0;
    /**
     * Keeps the pointer given to the constructor. Nothing in this class reads it.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public ActivationResult(long nativePtr) {
        // The value returned by initialize(), not the argument, becomes the handle.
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
     * Runs at most once, when the collector finds the object unreachable, and may never run.
     */
    @Override
    protected void finalize(){
        // Only call site. The finalizer ignores any exception thrown here.
        releaseReference();
    }

    /**
     * Indicates whether the last activation process was completed successfully.
     */
     public native ActivationStatus status();

    /**
     * Provides additional information about the current activation status.
     */
     public native String reason();

    /**
     * Activation certificate belonging to the given activation key. 
     */
     public native String certificate();

    /**
     * The product build number the activation key was created for.
     */
     public native String build();

    /**
     * The serial number of an active hard drive.
     */
     public native String hddSerial();

    /**
     * A mac address belonging to an active network card.
     */
     public native String mac();

    /**
     * Message authentication code used for verification.
     */
     public native String checksum();


    /**
     * Called only from the constructor and from finalize() respectively.
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
