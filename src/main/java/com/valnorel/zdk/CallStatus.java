package com.valnorel.zdk;

import com.valnorel.zdk.Types.CallLineStatus;
import com.valnorel.zdk.Types.OriginType;

/**
 * Represent the current status of the call.
 */
public class CallStatus {
    /**
     * Holds the result of initialize(). handle() returns it.
     */
    private long nativePtr = 0;
    /**
     * Stores the constructor argument and is never read in this class.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public CallStatus(long nativePtr) {
        // The argument is passed through initialize(), whose result becomes the handle.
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
     * Release is left to the garbage collector: at most once, at an unspecified time, or never.
     */
    @Override
    protected void finalize(){
        releaseReference();
    }

    /**
     * Represents if the call was initiated from, or to, the phone
     */
     public native OriginType origin();

    /**
     * Represents the current status of the call's VoIP line.
     */
     public native CallLineStatus lineStatus();


    /**
     * initialize() is called only from the constructor, and releaseReference() only from
     * finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
