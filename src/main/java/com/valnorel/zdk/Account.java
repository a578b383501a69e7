package com.valnorel.zdk;

import com.valnorel.zdk.Configurations.AccountConfig;
import com.valnorel.zdk.Types.AccountStatus;
import com.valnorel.zdk.Types.AudioVideoCodecs;
import com.valnorel.zdk.Types.ContactStateType;
import com.valnorel.zdk.Types.MessageType;
import com.valnorel.zdk.Types.SecureUserConfigType;

/**
 * Represents a SIP account. Provide mechanisms for authorization on a SIP registrar
 * and handling of SIP calls once the registration is active.
 */
public class Account {
    /**
     * Value returned by initialize(), and what handle() gives back. The constructor always
     * overwrites the 0 default. It is separate from userHandle() and accountID(), which come from
     * native code.
     */
    private long nativePtr = 0;
    /**
     * Raw pointer passed to the constructor. It is written only there and never read in this
     * class.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public Account(long nativePtr) {
        // initialize() receives the raw pointer, and its result, not the raw pointer, becomes this
        // wrapper's handle.
        this.nativePtr = initialize(nativePtr);
        // Assigned only after initialize() returns, so an exception from initialize() leaves this
        // at 0.
        sharedNativePtr = nativePtr;
    }

    /**
     * SDK's internal handle.
     */
    public long handle(){
        // Can differ from the pointer the constructor was given.
        return nativePtr;
    }

    /**
     * The native reference is released only through garbage collection. finalize() runs at most
     * once, at an unspecified time or never, on a finalizer thread.
     */
    @Override
    protected void finalize(){
        // The finalizer ignores any exception thrown here. There is no other call site, so an
        // Account that stays reachable never releases its reference.
        releaseReference();
    }

    /**
     * Unique handle of the account. Used as identifier when we register when a event for a specific account.
     */
    public native long userHandle();

    /**
     * Specific configuration parameters for the account.
     */
    public native AccountConfig configuration();

    /**
     * Specific configuration parameters for the account.
     */
    public native void configuration( AccountConfig configuration);

    /**
     * Global identifier for the account
     */
    public native long accountID();

    /**
     * Human readable name of the account.
     */
    public native String accountName();

    /**
     * Human readable name of the account.
     */
    public native void accountName( String accountName);

    /**
     * Current status of the account.
     */
    public native AccountStatus registrationStatus();

    /**
     * Codecs list used with calls from this account.
     */
    public native java.util.List<AudioVideoCodecs> mediaCodecs();

    /**
     * Codecs list used with calls from this account.
     */
    public native void mediaCodecs( java.util.List<AudioVideoCodecs> mediaCodecs);

    /**
     * Registration expiry currently in effect for the account.
     */
    public native int actualRegistrationExpiry();

    /**
     * Registers an account with the registrar specified in account's configuration.
     */
     public native Result registerAccount();

    /**
     * Un-registers an account with the registrar specified in account's configuration.
     */
     public native Result unRegister();


    /**
     * Asks the registrar to create a user provisioned account for the current configuration.
     */
     public native Result createUser();


    /**
     * Asks the registrar to remove the user provisioned account.
     */
     public native Result removeUser();

    /**
     * Clear media codecs stored in the account configuration
     */
     public native void clearMediaCodecs();


    /**
     * Sets an instance of {@link com.valnorel.zdk.EventHandlers.AccountEventsHandler}
     * which will receive account events notifications.
     */
     public native void setStatusEventListener(com.valnorel.zdk.EventHandlers.AccountEventsHandler handler);

    /**
     * Drop an {@link com.valnorel.zdk.EventHandlers.AccountEventsHandler} instance to
     * stop receiving account events notifications.
     */
     public native void dropStatusEventListener(com.valnorel.zdk.EventHandlers.AccountEventsHandler handler);


    /**
     * Creates a new call associated with the account.
     */
     public native Call createCall(String destination, boolean allowRTCPMux, boolean alterCallerID);

    /**
     * Returns a list of all calls(VoipPhoneCall) that belongs to this account
     */
     public native java.util.List<Call> getActiveCalls();

    /**
     * Creates a new message that can be sent over this account connection.
     */
     public native Message createMessage(MessageType type);

    /**
     * Ends a chat session with the specified peer
     */
     public native Result chatSessionEnd(String peer);

    /**
     * Sets the presence status of the account.
     */
     public native Result setPresenceStatus(ContactStateType type, String note);

    /**
     * Stops push notifications and then unregisters the account.
     */
     public native Result stopPushAndUnregister(boolean synchronous);

    /**
     * Used when we want to force-wake the mobile device. This is used by Push.
     */
     public native Result relinquishCallOwnership( Call call);

    /**
     * Generates a UUID string.
     */
     public native String generateUUID(boolean forceLowerCase, int randomCharsCount);

    /**
     * Replaces the registration of a running account with a new one. For use when
     * account configuration changes.
     */
     public native Result replaceUserRegistration();


    /**
     * Sets an instance of {@link com.valnorel.zdk.EventHandlers.SIPProbeEventsHandler}
     * which will receive account events notifications.
     */
     public native void setProbeEventListener(com.valnorel.zdk.EventHandlers.SIPProbeEventsHandler handler);

    /**
     * Drop an {@link com.valnorel.zdk.EventHandlers.SIPProbeEventsHandler} istance to
     * stop receiving account events notifications.
     */
     public native void dropProbeEventListener(com.valnorel.zdk.EventHandlers.SIPProbeEventsHandler handler);

    /**
     * Probe a SIP server for a specific account to see whether or not it offers the specific service.
     */
     public native Result probeSipTransport(String destination, String username, String password, String domainName, String realm);

    /**
     * Terminates the connection to the server.
     */
     public native Result terminateConnection();

    /**
     * Sets the certificate and private key for a secure TLS connection.
     */
     public native Result setTlsConfig(SecureUserConfigType type, String certificatePath, String privateKeyPath);


    /**
     * Private native pair: initialize() is called only from the constructor, and
     * releaseReference() only from finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
