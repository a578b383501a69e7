/*
 * Has one abstract method, so a lambda can implement this default-account change callback.
 */
package com.valnorel.zdk.EventHandlers;

import com.valnorel.zdk.Account;
import com.valnorel.zdk.Providers.AccountProvider;

public interface AccountProviderEventsHandler {
    void onDefaultAccountChanged(AccountProvider accountProvider, Account account);
}
