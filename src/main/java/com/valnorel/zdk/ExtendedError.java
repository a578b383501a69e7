package com.valnorel.zdk;

import com.valnorel.zdk.Types.LayerType;
import com.valnorel.zdk.Types.ProtocolType;

/**
 * Provide detailed error information for a given result.
 */
public class ExtendedError {
    /**
     * Value returned by initialize(). handle() exposes it.
     */
    private long nativePtr = 0;
    /**
     * Records the constructor argument. Nothing here reads it.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public ExtendedError(long nativePtr) {
        // The returned value, not the argument, becomes the handle.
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
     * Released only when finalized by the garbage collector, at most once.
     */
    @Override
    protected void finalize(){
        releaseReference();
    }

    /**
     * Error ID
     */
     public native int id();

    /**
     * Q931 code that triggered the error.
     */
     public native int q931Code();

    /**
     * Protocol type that triggered the error.
     */
     public native ProtocolType proto();

    /**
     * Layer that triggered the error.
     */
     public native LayerType layer();

    /**
     * Error code in the layer that triggered the error.
     */
     public native int layerCode();

    /**
     * Error message.
     */
     public native String message();

    /**
     * initialize() is called only from the constructor, and releaseReference() only from
     * finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
