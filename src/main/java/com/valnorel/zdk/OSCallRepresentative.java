package com.valnorel.zdk;

/**
 * Represents the OS's counterpart of the VoIPCall.
 */
public class OSCallRepresentative {
    /**
     * Result of initialize(), returned by handle().
     */
    private long nativePtr = 0;
    /**
     * The pointer the constructor was given. It is written once and never read here.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public OSCallRepresentative(long nativePtr) {
        // The raw pointer passes through initialize(), and the returned value is kept as the
        // handle.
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
     * Releasing the reference is separate from notifyCallEnded(). It happens only when the garbage
     * collector finalizes this object, at most once and possibly never.
     */
    @Override
    protected void finalize(){
        releaseReference();
    }
    

    /**
     * Notifies that the call has come through to the OS as active.
     */
     public native void notifyCallActive();

    /**
     * Notifies that the call has come through to the OS as held
     */
     public native void notifyCallHeld();

    /**
     * Notifies that the call has completely ended in the OS's eyes
     */
     public native void notifyCallEnded();


    /**
     * Sets a custom event handler for the OS call coordinator.
     * This allows the observer to be notified about events regarding the OS call.
     */
     public native void setOSCallCoordinatorEventListener(com.valnorel.zdk.EventHandlers.OSCallCordinatorEventsHandler handler);

    /**
     * Drops any old event handler of the OS call coordinator.
     */
     public native void dropOSCallCoordinatorEventListener(com.valnorel.zdk.EventHandlers.OSCallCordinatorEventsHandler handler);


    /**
     * initialize() is called only from the constructor, and releaseReference() only from
     * finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
