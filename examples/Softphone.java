import com.valnorel.zdk.Account;
import com.valnorel.zdk.ActivationResult;
import com.valnorel.zdk.Call;
import com.valnorel.zdk.CallStatus;
import com.valnorel.zdk.Context;
import com.valnorel.zdk.Message;
import com.valnorel.zdk.Configurations.AccountConfig;
import com.valnorel.zdk.EventHandlers.AccountEventsHandler;
import com.valnorel.zdk.EventHandlers.CallEventsHandler;
import com.valnorel.zdk.EventHandlers.ContextEventsHandler;
import com.valnorel.zdk.Providers.AccountProvider;
import com.valnorel.zdk.Types.AccountStatus;
import com.valnorel.zdk.Types.DTMFCodes;
import com.valnorel.zdk.Types.MessageType;

/**
 * A small softphone: two accounts of one context call each other, answer, send DTMF and a message,
 * hold and hang up, printing what happens.
 */
public class Softphone {
    public static void main(String[] args) {
        Context ctx = new Context();
        System.out.println("Library: " + ctx.libraryVersion());
        ctx.setStatusListener(new ContextEventsHandler() {
            @Override
            public void onContextActivationCompleted(Context context, ActivationResult result) {
                System.out.println("Activation: " + result.status() + " (" + result.reason() + ")");
            }
        });
        System.out.println("Start: " + ctx.startContext().code());
        System.out.println("Activate: " + ctx.activation().startSDK("demo-key", "demo", "demo").code());

        Account alice = register(ctx, "1001", "Alice");
        Account bob = register(ctx, "1002", "Bob");
        final Call[] incoming = new Call[1];
        bob.setStatusEventListener(new AccountEventsHandler() {
            @Override
            public void onAccountIncomingCall(Account account, Call call) {
                System.out.println("Bob: incoming call from " + call.calleeName() + " <" + call.calleeNumber() + ">");
                incoming[0] = call;
            }

            @Override
            public void onAccountChatMessageReceived(Account account, String remoteUri, String text) {
                System.out.println("Bob: message from " + remoteUri + ": " + text);
            }
        });

        Call call = alice.createCall("1002", true, false);
        call.setCallStatusListener(new CallEventsHandler() {
            @Override
            public void onCallStatusChanged(Call c, CallStatus status) {
                System.out.println("Alice's call: " + status.lineStatus());
            }
        });
        incoming[0].setCallStatusListener(new CallEventsHandler() {
            @Override
            public void onCallDTMFReceived(Call c, DTMFCodes code) {
                System.out.println("Bob: DTMF " + code);
            }
        });
        System.out.println("Bob answers: " + incoming[0].acceptCall().code());
        System.out.println("Alice sends DTMF 5: " + call.sendDTMF(DTMFCodes._5).code());

        Message message = alice.createMessage(MessageType.Simple);
        message.peer("1002");
        message.content("Hello Bob");
        System.out.println("Alice sends a message: " + message.sendMessage().code());

        call.held(true);
        call.held(false);
        System.out.println("Alice hangs up: " + call.hangUp().code());
        System.out.println("Stop: " + ctx.stopContext().code());
    }

    private static Account register(Context ctx, String user, String name) {
        AccountProvider provider = ctx.accountProvider();
        AccountConfig cfg = provider.createAccountConfiguration();
        cfg.userName(user);
        cfg.sip(provider.createSIPConfiguration());
        cfg.sip().domain("example.test");
        Account account = provider.createUserAccount();
        account.accountName(name);
        account.configuration(cfg);
        account.setStatusEventListener(new AccountEventsHandler() {
            @Override
            public void onAccountStatusChanged(Account a, AccountStatus status, int regSeconds) {
                System.out.println(name + ": " + status + (regSeconds > 0 ? " for " + regSeconds + " s" : ""));
            }
        });
        System.out.println(name + " registers: " + account.registerAccount().code());
        return account;
    }
}
