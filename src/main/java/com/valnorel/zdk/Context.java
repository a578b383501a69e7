package com.valnorel.zdk;

import com.valnorel.zdk.Configurations.ContextConfiguration;
import com.valnorel.zdk.Configurations.EncryptionConfiguration;
import com.valnorel.zdk.Controllers.AudioEndpointControl;
import com.valnorel.zdk.Controllers.RingBackToneControl;
import com.valnorel.zdk.Controllers.VideoEndpointControl;
import com.valnorel.zdk.Providers.AccountProvider;
import com.valnorel.zdk.Providers.CallsProvider;
import com.valnorel.zdk.Providers.ConferenceProvider;
import com.valnorel.zdk.Providers.DNSRequestProvider;

/**
 * Valnorel SDK Context object is the center of all object manipulation in the SDK.
 * All other methods can be called after calling the <strong>startContext</strong> method first
 */
public class Context {
    /**
     * Result of initialize(null) from either constructor. handle() returns it.
     */
    private long nativePtr = 0;
    /**
     * Set only by the pointer-taking constructor and never read in this class. The no-argument
     * constructor leaves it at 0.
     */
    private long sharedNativePtr = 0;

    static {
        // Runs once, when Context is initialized, before any of its native methods. Of these
        // wrappers only Context loads the library. A native call on another wrapper before Context
        // is initialized fails with UnsatisfiedLinkError unless the library was loaded elsewhere.
        // The name maps to a platform file, for example libzdk.jni.so on Android.
        System.loadLibrary("zdk.jni");
    }

    public Context() {
        // Creates the native context with a null owner.
        nativePtr= initialize(null);
    }

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap a Context SDK object.
     */
    public Context(long nativePtr) {
        // Unlike the other wrappers, the given pointer is not passed to initialize(). A context is
        // initialized with a null owner exactly as in the no-argument constructor, and the pointer
        // is only recorded below.
        this.nativePtr = initialize(null);
        sharedNativePtr = nativePtr;
    }

    /**
     * SDK's internal handle.
     */
    public long handle(){
        // The value from initialize(null), never the pointer given to the constructor.
        return nativePtr;
    }

    /**
     * The context reference is released only through garbage collection, at most once, possibly
     * late or never. stopContext() is a separate native call.
     */
    @Override
    protected void finalize(){
        releaseReference();
    }

    /**
     * Check to see if the Context is still running
     */
    public native boolean contextRunning();

    /**
     * Provides access to all currently active Calls
     */
    public native CallsProvider callsProvider();

    /**
     * Provides access to the currently active VoIPPhoneAccount
     */
    public native AccountProvider accountProvider();

    /**
     * Provides access to the currently active VoIPPhoneConference
     */
    public native ConferenceProvider conferenceProvider();

    /**
     * Provides access to common DNS request.
     */
    public native DNSRequestProvider dnsRequestProvider();


    /**
     * Global library configuration parameters
     */
    public native ContextConfiguration configuration();

    /**
     * Defines cryptographic parameters
     */
    public native EncryptionConfiguration encryptionConfiguration();

    /**
     * Controls the behavior of audio endpoints (microphones, speakers etc)
     */
    public native AudioEndpointControl audioControls();

    /**
     * Controls the behavior of video endpoints (such as video capture device)
     */
    public native VideoEndpointControl videoControls();

    /**
     * manages the ring back tone.
     */
    public native RingBackToneControl ringback();

    /**
     * Methods related to activation.
     */
    public native Activation activation();

    /**
     * Methods related to logging.
     */
    public native Log logger();

    /**
     * Integrates calls with the OS call coordinator.
     */
    public native OSCallCoordinator osCallCoordinator();

    /*
     * Library version as a string
     */
    public native String libraryVersion();


    /*
     * Starts the SDK's context.
     * It can start without an active SIP account
     */
    public native Result startContext();

    /**
     * Stops the library's context and releases all allocated resources.
     */
    public native Result stopContext();

    /**
     * Adds a new active protocol to listen on.
     */
    public native Result addProtocol(com.valnorel.zdk.Types.ProtocolType proto, int port);

    /**
     * Checks whether a SIP URI is valid, according to RFC.
     */
    public native Result testSIPURI(String sipUri);

    /**
     * Sets an Context events handler
     */
    public native void setStatusListener(com.valnorel.zdk.EventHandlers.ContextEventsHandler handler);


    /**
     * Call when network conditions have changed (switched WiFi for LTR, or vice versa), to allow reconnection of SIP accounts
     */
    public native Result networkChanged();


    /**
     * Force a native crash within the library
     */
    public native void forceNativeCrash(int crashType);



    /**
     * Takes an Object owner instead of a raw pointer. Both constructors pass null.
     */
    private native long initialize(Object owner);
    private native void releaseReference();
}
