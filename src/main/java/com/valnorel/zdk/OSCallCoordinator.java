package com.valnorel.zdk;

import com.valnorel.zdk.Configurations.BrandingInfo;
import com.valnorel.zdk.Types.CallMediaChannel;

/**
 * Class that is used for integrating with the OS call coordinator, providing means for a client
 * to broadcast new calls and handle them for both VoIPPhone and OS ownership systems.
 */
public class OSCallCoordinator {
    /**
     * Value returned by initialize(). handle() returns it.
     */
    private long nativePtr = 0;
    /**
     * Stores the constructor argument. Nothing in this class reads it.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public OSCallCoordinator(long nativePtr) {
        // initialize() receives the raw pointer, and its result becomes the handle.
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
     * Release happens only in finalize(), run by the garbage collector at most once, at an
     * unspecified time or never.
     */
    @Override
    protected void finalize(){
        releaseReference();
    }
    

    /**
     * Notifies that an outgoing call is being made from the phone application.
     */
     public native OSCallRepresentative requestNewOutgoingCall(String callNumber, CallMediaChannel channelsPresent, BrandingInfo branding);

    /**
     * Notifies that an incoming call is coming from the network.
     * Not available on iOS
     */
     public native OSCallRepresentative requestNewIncomingCall(String callNumber, String callName, String addressLabel, CallMediaChannel channelsPresent, int priority, BrandingInfo branding);


    /**
     * initialize() is called only from the constructor, and releaseReference() only from
     * finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
