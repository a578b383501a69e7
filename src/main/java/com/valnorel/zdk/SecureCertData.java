package com.valnorel.zdk;

/**
 * Provides the data associated with a secure TLS connection's certificate.
 */
public class SecureCertData {
    /**
     * Holds the result of initialize(). handle() returns it.
     */
    private long nativePtr = 0;
    /**
     * The raw pointer the constructor received. Written once, never read here.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public SecureCertData(long nativePtr) {
        // The pointer is passed through initialize(), whose return value becomes the handle.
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
     * Released only when the garbage collector finalizes this object: at most once, on a finalizer
     * thread, possibly never.
     */
    @Override
    protected void finalize(){
        releaseReference();
    }

    /**
     * Error mask for certificate data.
     */
     public native int errorMask();

    /**
     * The subject of the certificat.
     */
     public native String certSubject();

    /**
     * Represents the issuing party of the certificate.
     */
     public native String certIssuer();

    /**
     * Time period of when the certificate starts to be valid.
     */
     public native String certNotBefore();

    /**
     * Time period of when the certificate will stop being valid.
     */
     public native String certNotAfter();

    /**
     * Name of the host the certificate was initially attempted to be
     * generated for.
     */
     public native String expectedName();

    /**
     * The actual names the certificate has in its name list.
     */
     public native String actualNameList();

    /**
     * The raw certificate in PEM format.
     */
     public native String certDataPEM();


    /**
     * initialize() is called only from the constructor, and releaseReference() only from
     * finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
