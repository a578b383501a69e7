package com.valnorel.zdk;

import com.valnorel.zdk.Types.SipMethodTypes;

/**
 * Representation of HeaderField
 */
public class HeaderField {
    /**
     * Result of initialize(), returned by handle().
     */
    private long nativePtr = 0;
    /**
     * Stores the pointer given to the constructor and is never read here.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public HeaderField(long nativePtr) {
        // The raw pointer is passed through initialize(), whose result becomes the handle.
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
     * Release is tied to garbage collection: at most once, at an unspecified time, or never.
     */
    @Override
    protected void finalize(){
        releaseReference();
    }

    /**
     * Name of the Header Field
     */
     public native String name();

    /**
     * Array of values of the Header Field
     */
     public native java.util.List<String> values();

    /**
     * SipMethod Type of the Header Field
     */
     public native SipMethodTypes method();


    private native long initialize(long nativePtr);
    private native void releaseReference();
}
