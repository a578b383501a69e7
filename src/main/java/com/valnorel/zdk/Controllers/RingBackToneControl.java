/*
 * Wraps a native ring-back tone object through the handle returned by initialize: enable() reads
 * the flag and enable(boolean) sets it, play and stop return a Result, and finalize releases the
 * reference.
 */
package com.valnorel.zdk.Controllers;

import com.valnorel.zdk.Result;

public class RingBackToneControl {

    private long nativePtr = 0;
    private long sharedNativePtr = 0;


    public RingBackToneControl(long nativePtr) {
        this.nativePtr = initialize(nativePtr);
        sharedNativePtr = nativePtr;
    }

    public long handle() { return this.nativePtr; }
    @Override
    protected void finalize() { releaseReference(); }

    private native long initialize(long nativePtr);
    private native void releaseReference();
    public native boolean enable();
    public native void enable(boolean val);
    public native Result play();
    public native Result stop();
}
