/*
 * Wraps a native account provider in a Java object whose public methods are all native calls. The
 * constructor passes the given pointer to initialize and keeps the returned handle, which handle()
 * exposes. finalize gives that reference back through releaseReference when the collector reclaims
 * the object. Accounts, configuration objects and SIP header fields come back as Java objects from
 * the native side, and listeners are added and dropped in matching pairs.
 */
package com.valnorel.zdk.Providers;

import com.valnorel.zdk.Account;
import com.valnorel.zdk.Configurations.AccountConfig;
import com.valnorel.zdk.Configurations.IAXConfig;
import com.valnorel.zdk.Configurations.MSRPConfig;
import com.valnorel.zdk.Configurations.PushConfig;
import com.valnorel.zdk.Configurations.SIPConfig;
import com.valnorel.zdk.Configurations.StunConfig;
import com.valnorel.zdk.Configurations.ZRTPConfig;
import com.valnorel.zdk.EventHandlers.AccountProviderEventsHandler;
import com.valnorel.zdk.HeaderField;
import com.valnorel.zdk.Types.SipMethodTypes;

import java.util.List;

public class AccountProvider {

    private long nativePtr = 0;
    private long sharedNativePtr = 0;

    /**
     * initialize runs first, so nativePtr holds its result rather than the argument, while the
     * argument itself is kept in sharedNativePtr.
     */
    public AccountProvider(long nativePtr) {
        this.nativePtr = initialize(nativePtr);
        this.sharedNativePtr = nativePtr;
    }

    public long handle() {
        return this.nativePtr;
    }

    /**
     * The JVM runs finalize at most once per object, and only when the collector chooses to, so
     * the time of release cannot be predicted.
     */
    @Override
    protected void finalize() {
        this.releaseReference();
    }

    private native void releaseReference();
    private native long initialize(long nativePtr);

    // methods
    public native List<Account> listAccounts();
    public native int accountsCount();
    public native Account defaultAccount();
    public native Account createUserAccount();
    public native void deleteUserAccount(Account account);
    public native Account getAccount(long accountId);
    public native boolean setAsDefaultAccount(Account account);
    public native void unregisterAllAccounts();
    public native AccountConfig createAccountConfiguration();
    public native MSRPConfig createMSRPConfiguration();
    public native StunConfig createStunConfiguration();
    public native IAXConfig createIAXConfiguration();
    public native SIPConfig createSIPConfiguration();
    public native ZRTPConfig createZRTPConfiguration();
    public native PushConfig createPushConfiguration();
    public native HeaderField createSIPHeaderField(String name, List<String> values, SipMethodTypes methodType);
    // events
    public native void addAccountProviderListener(AccountProviderEventsHandler eventsHandler);
    public native void dropAccountProviderListener(AccountProviderEventsHandler eventsHandler);
}
