/*
 * Callback interface for account events in which every method has an empty default body, so an
 * implementer overrides only the events it needs. Each callback takes the Account it concerns
 * first, followed by event data such as a new status, registration seconds, an incoming Call, chat
 * text, header fields or a discovered network type.
 */
package com.valnorel.zdk.EventHandlers;

import com.valnorel.zdk.Account;
import com.valnorel.zdk.Call;
import com.valnorel.zdk.ExtendedError;
import com.valnorel.zdk.HeaderField;
import com.valnorel.zdk.Types.AccountStatus;
import com.valnorel.zdk.Types.NetworkType;
import com.valnorel.zdk.Types.OwnershipChange;

import java.util.List;

public interface AccountEventsHandler {
    /**
     * Both the status and retry callbacks pass regSeconds alongside their own value.
     */
    default void onAccountStatusChanged(Account account, AccountStatus status, int regSeconds){}
    default void onAccountRetryingRegistration(Account account, int secondsToRetry, int regSeconds){}
    default void onAccountIncomingCall(Account account, Call call){}
    default void onAccountChatMessageReceived(Account account, String remoteUri, String text){}
    default void onAccountExtendedError(Account account, ExtendedError error){}
    default void onAccountUserSipOutboundMissing(Account account){}
    default void onAccountCallOwnershipChanged(Account account, Call call,OwnershipChange ownershipChange){}
    default void onAccountSipHeaderFields(Account account, List<HeaderField> headerFields){}
    default void onStunNetworkDiscovered(Account account, NetworkType network){}
}
