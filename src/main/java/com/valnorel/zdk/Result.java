package com.valnorel.zdk;

import com.valnorel.zdk.Types.ResultCode;

/**
 * This class describes the resulting status of an operation.
 */
public class Result {
    /**
     * Value returned by initialize(). handle() exposes it.
     */
    private long nativePtr = 0;
    /**
     * Keeps the constructor argument and is not read in this class.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public Result(long nativePtr) {
        // The result of initialize(), not the raw pointer, becomes the handle.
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
     * Released only through garbage collection, at most once and possibly never.
     */
    @Override
    protected void finalize(){
        releaseReference();
    }

    /**
     * Human readable description of this result code
     */
     public native String text();

    /**
     * Result code for this result.
     */
     public native ResultCode code();


    private native long initialize(long nativePtr);
    private native void releaseReference();
}
