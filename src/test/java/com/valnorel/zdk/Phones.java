package com.valnorel.zdk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valnorel.zdk.Configurations.AccountConfig;
import com.valnorel.zdk.EventHandlers.AccountEventsHandler;
import com.valnorel.zdk.Providers.AccountProvider;
import com.valnorel.zdk.Types.ResultCode;

/** Test helper: a running context with SIP accounts on example.test, and calls between them. */
final class Phones {
    private Phones() {
    }

    static Context started() {
        Context ctx = new Context();
        assertEquals(ResultCode.Ok, ctx.startContext().code());
        return ctx;
    }

    static Account account(Context ctx, String user) {
        AccountProvider provider = ctx.accountProvider();
        AccountConfig cfg = provider.createAccountConfiguration();
        cfg.userName(user);
        cfg.sip(provider.createSIPConfiguration());
        cfg.sip().domain("example.test");
        Account account = provider.createUserAccount();
        account.accountName("User " + user);
        account.configuration(cfg);
        return account;
    }

    static Account registered(Context ctx, String user) {
        Account account = account(ctx, user);
        assertEquals(ResultCode.Ok, account.registerAccount().code());
        return account;
    }

    /** Calls from one account to another: {the caller's call, the callee's ringing call}. */
    static Call[] ring(Account from, Account to) {
        final Call[] calls = new Call[2];
        AccountEventsHandler catcher = new AccountEventsHandler() {
            @Override
            public void onAccountIncomingCall(Account account, Call call) {
                calls[1] = call;
            }
        };
        to.setStatusEventListener(catcher);
        calls[0] = from.createCall(to.configuration().userName(), true, false);
        to.dropStatusEventListener(catcher);
        return calls;
    }

    /** As ring, answered: both calls Active. */
    static Call[] talk(Account from, Account to) {
        Call[] calls = ring(from, to);
        assertEquals(ResultCode.Ok, calls[1].acceptCall().code());
        return calls;
    }
}
