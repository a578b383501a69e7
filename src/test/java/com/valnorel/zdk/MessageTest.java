package com.valnorel.zdk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valnorel.zdk.EventHandlers.AccountEventsHandler;
import com.valnorel.zdk.EventHandlers.MessageEventsHandler;
import com.valnorel.zdk.Types.MessageStatus;
import com.valnorel.zdk.Types.MessageType;
import com.valnorel.zdk.Types.ResultCode;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class MessageTest {
    final List<String> events = new ArrayList<>();
    final Context ctx = Phones.started();
    final Account alice = Phones.registered(ctx, "1001");
    final Account bob = Phones.registered(ctx, "1002");

    Message message(String peer, String content) {
        Message m = alice.createMessage(MessageType.Simple);
        m.peer(peer);
        m.content(content);
        m.setMessageEventListener(new MessageEventsHandler() {
            @Override
            public void onMessageStatusChanged(Message message, MessageStatus status) {
                events.add(status.toString());
            }

            @Override
            public void onMessageExtendedError(Message message, ExtendedError error) {
                events.add("error " + error.id());
            }
        });
        return m;
    }

    @Test
    void sendsAndReceivesMessages() {
        bob.setStatusEventListener(new AccountEventsHandler() {
            @Override
            public void onAccountChatMessageReceived(Account account, String remoteUri, String text) {
                events.add(remoteUri + " " + text);
            }
        });
        Message m = message("sip:1002@example.test", "hi");
        assertEquals(MessageType.Simple, m.type());
        assertEquals(ResultCode.Ok, m.sendMessage().code());
        assertEquals("[Sending, sip:1001@example.test hi, Sent]", events.toString());
        assertEquals(ResultCode.Ok, bob.chatSessionEnd("sip:1001@example.test").code());
        assertEquals(ResultCode.Ok, alice.chatSessionEnd("sip:1002@example.test").code());
        assertEquals(ResultCode.NotFound, alice.chatSessionEnd("sip:1002@example.test").code());
    }

    @Test
    void sendingFailures() {
        assertEquals(ResultCode.Ok, message("9999", "hi").sendMessage().code());
        assertEquals("[Sending, SendingFailed, error 404]", events.toString());
        assertEquals(ResultCode.NotFound, alice.chatSessionEnd("9999").code());
        assertEquals(ResultCode.InvalidArgument, message("", "hi").sendMessage().code());
        assertEquals(ResultCode.InvalidArgument, message("1002", "").sendMessage().code());
        Message untyped = alice.createMessage(MessageType.NA);
        untyped.peer("1002");
        untyped.content("hi");
        assertEquals(ResultCode.InvalidArgument, untyped.sendMessage().code());
        ctx.stopContext();
        assertEquals(ResultCode.NotInitialized, message("1002", "hi").sendMessage().code());
    }
}
