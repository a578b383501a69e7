package com.valnorel.zdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnorel.zdk.EventHandlers.AccountEventsHandler;
import com.valnorel.zdk.EventHandlers.ContextEventsHandler;
import com.valnorel.zdk.Types.AccountStatus;
import com.valnorel.zdk.Types.ProtocolType;
import com.valnorel.zdk.Types.ResultCode;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class ContextTest {
    @Test
    void startsAndStopsTheEngine() {
        Context ctx = new Context();
        assertTrue(ctx.libraryVersion().contains("stand-in"));
        assertFalse(ctx.contextRunning());
        assertEquals(ResultCode.Ok, ctx.startContext().code());
        assertTrue(ctx.contextRunning());
        assertEquals(ResultCode.Ok, ctx.addProtocol(ProtocolType.SIP, 5060).code());
        final List<Context> handled = new ArrayList<>();
        ctx.setStatusListener(new ContextEventsHandler() {
            @Override
            public void onContextActivationCompleted(Context context, ActivationResult result) {
                handled.add(context);
            }
        });
        ctx.activation().startSDK("key", "user", "vendor");
        assertSame(ctx, handled.get(0));

        Account account = Phones.registered(ctx, "1001");
        final List<AccountStatus> seen = new ArrayList<>();
        account.setStatusEventListener(new AccountEventsHandler() {
            @Override
            public void onAccountStatusChanged(Account a, AccountStatus status, int regSeconds) {
                seen.add(status);
            }
        });
        assertEquals(ResultCode.Ok, ctx.networkChanged().code());
        assertEquals(ResultCode.Ok, ctx.stopContext().code());
        assertFalse(ctx.contextRunning());
        assertEquals("[Registering, Registered, Unregistering, Unregistered]", seen.toString());
        assertEquals(ResultCode.NotInitialized, ctx.networkChanged().code());
    }

    @Test
    void accessorsReturnOneObjectPerContext() {
        Context ctx = new Context();
        ctx.configuration().sipPort(5070);
        assertEquals(5070, ctx.configuration().sipPort());
        assertEquals(ctx.accountProvider().createUserAccount().accountID(),
                ctx.accountProvider().listAccounts().get(0).accountID());
        assertEquals(0, new Context().accountProvider().accountsCount());
    }

    @Test
    void startTwiceAndStopWhenNotRunningFail() {
        Context ctx = new Context();
        assertEquals(ResultCode.NotInitialized, ctx.stopContext().code());
        ctx.startContext();
        assertEquals(ResultCode.Failure, ctx.startContext().code());
    }

    @Test
    void addProtocolChecksThePortRange() {
        Context ctx = new Context();
        assertEquals(ResultCode.Ok, ctx.addProtocol(ProtocolType.IAX, 0).code());
        assertEquals(ResultCode.Ok, ctx.addProtocol(ProtocolType.IAX, 65535).code());
        assertEquals(ResultCode.InvalidArgument, ctx.addProtocol(ProtocolType.IAX, 65536).code());
        assertEquals(ResultCode.InvalidArgument, ctx.addProtocol(ProtocolType.IAX, -1).code());
    }

    @Test
    void checksSipUris() {
        Context ctx = new Context();
        for (String good : new String[] {"sip:example.test", "sips:alice@example.test",
                "sip:alice:secret@example.test:5061", "sip:bob@10.0.0.1;transport=tcp", "sip:bob@host?subject=hi",
                "sip:alice@[2001:db8::1]:5060", "sips:[::1]"}) {
            assertEquals(ResultCode.Ok, ctx.testSIPURI(good).code(), good);
        }
        for (String bad : new String[] {"", "alice@example.test", "http://example.test", "sip:", "sip:alice@",
                "sip:host:0", "sip:host:65536", "sip:host:port", "sip:a@b@c", "sip:[::1]:0"}) {
            assertEquals(ResultCode.InvalidArgument, ctx.testSIPURI(bad).code(), bad);
        }
    }

    @Test
    void forceNativeCrashKillsTheProcess() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process child = new ProcessBuilder(java, "-XX:-CreateCoredumpOnCrash",
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-cp", System.getProperty("java.class.path"), Crash.class.getName())
                .redirectErrorStream(true).start();
        assertTrue(child.waitFor(60, TimeUnit.SECONDS));
        assertNotEquals(0, child.exitValue());
    }

    /** The child JVM of forceNativeCrashKillsTheProcess. */
    static class Crash {
        public static void main(String[] args) {
            new Context().forceNativeCrash(0);
            System.exit(0);
        }
    }
}
