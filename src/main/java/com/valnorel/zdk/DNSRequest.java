package com.valnorel.zdk;

/**
 * Provides fetching of SRV requests.
 */
public class DNSRequest {
    /**
     * Holds the result of initialize(). handle() returns it, not dnsRequestHandle().
     */
    private long nativePtr = 0;
    /**
     * The constructor argument, written once and not read in this class.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public DNSRequest(long nativePtr) {
        // The raw pointer goes through initialize(), and the result becomes the handle.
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
     * Release runs only from the garbage collector's finalizer, at most once and possibly never.
     */
    @Override
    protected void finalize(){
        // Only call to releaseReference(). Exceptions here are ignored.
        releaseReference();
    }

    /**
     * Unique handle of the dnsRequest. Used as identifier when we register when a event
     */
    public native long dnsRequestHandle();

    /**
     * Returns the query string associated with the target.
     */
     public native String query();


    /**
     * Initiate an SRV query for a given zone.
     */
     public native Result start(String zoneName);

    /**
     * Sets an instance of {@link com.valnorel.zdk.EventHandlers.DNSRequestEventsHandler}
     * which will receive dns request events notifications.
     */
     public native void setStatusEventListener(com.valnorel.zdk.EventHandlers.DNSRequestEventsHandler handler);

    /**
     * Drop an {@link com.valnorel.zdk.EventHandlers.DNSRequestEventsHandler} instance to
     * stop receiving dns request events notifications.
     */
     public native void dropStatusEventListener(com.valnorel.zdk.EventHandlers.DNSRequestEventsHandler handler);


    /**
     * initialize() is called only by the constructor, and releaseReference() only by finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
