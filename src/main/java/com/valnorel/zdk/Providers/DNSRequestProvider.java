/*
 * Wraps a native provider whose only public method creates DNSRequest objects. Construction swaps
 * the given pointer for the result of initialize, and finalize releases it through
 * releaseReference.
 */
package com.valnorel.zdk.Providers;

import com.valnorel.zdk.DNSRequest;

public class DNSRequestProvider {

    private long nativePtr = 0;
    private long sharedNativePtr = 0;

    public DNSRequestProvider(long nativePtr) {
        this.nativePtr = initialize(nativePtr);
        this.sharedNativePtr = nativePtr;
    }

    public long handle() {
        return this.nativePtr;
    }

    @Override
    protected void finalize() {
        this.releaseReference();
    }

    private native void releaseReference();
    private native long initialize(long nativePtr);

    // methods
    public native DNSRequest createDNSRequest();
}
