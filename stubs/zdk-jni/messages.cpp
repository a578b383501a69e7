// Stand-in for the native engine zdk.jni: instant messages and chat sessions between the accounts of
// one Context.
#include "common.h"

#define MESSAGE PKG "Message"
enum MessageStatus { Sending = 1, Sent, SendingFailed };

static void messageStatus(O msg, int status) {
    puti(msg, "status", status);
    fire(msg, "l:msg", "onMessageStatusChanged", "(" L(MESSAGE) L(TYP "MessageStatus") ")V", wrap(MESSAGE, msg),
         toEnum(TYP "MessageStatus", status));
}

static void openChat(O acc, const std::string& peer) {
    O chats = listOf(acc, "chats");
    for (int i = 0, n = lsize(chats); i < n; i++)
        if (cstr(lget(chats, i)) == peer) return;
    ladd(chats, jstr(peer));
}

static O sendMessage(JNIEnv*, O t) {
    O msg = st(t), acc = get(msg, "account");
    if (!running(msg)) return notRunning();
    if (gets(msg, "peer").empty() || gets(msg, "content").empty() || geti(msg, "type") == 0)
        return result(InvalidArgument, "empty peer or content, or no message type");
    messageStatus(msg, Sending);
    O to = reach(ctxOf(msg), gets(msg, "peer"));
    if (!to) {
        messageStatus(msg, SendingFailed);
        fire(msg, "l:msg", "onMessageExtendedError", "(" L(MESSAGE) L(PKG "ExtendedError") ")V", wrap(MESSAGE, msg),
             notFound(protoOf(acc)));
        return ok();
    }
    std::string from = "sip:" + userOf(acc) + "@" + domainOf(acc);
    openChat(acc, gets(msg, "peer"));
    openChat(to, from);
    fire(to, "l:acc", "onAccountChatMessageReceived", "(" L(PKG "Account") STR_ STR_ ")V", wrap(PKG "Account", to),
         jstr(from), get(msg, "content"));
    messageStatus(msg, Sent);
    return ok();
}

static O createMessage(JNIEnv*, O t, O type) {
    O acc = st(t), root = ctxOf(acc), msg = newState(root);
    put(msg, "account", acc);
    putl(msg, "messageHandle", nextId(root, "message"));
    puti(msg, "type", enumVal(type));
    puti(msg, "status", 0);
    return wrap(MESSAGE, msg);
}

static O chatSessionEnd(JNIEnv*, O t, O peer) {
    O chats = get(st(t), "chats");
    for (int i = 0, n = lsize(chats); i < n; i++)
        if (cstr(lget(chats, i)) == cstr(peer)) {
            lremove(chats, i);
            return ok();
        }
    return result(NotFound, "no chat session with that peer");
}

void registerMessages(JNIEnv* e) {
    reg(e, PKG "Account", {
        NM("createMessage", "(" L(TYP "MessageType") ")" L(MESSAGE), createMessage),
        NM("chatSessionEnd", "(" STR_ ")" RES_, chatSessionEnd)}, false);
    reg(e, MESSAGE, {
        GET_LONG(messageHandle),
        GET_ENUM(type, TYP "MessageType"),
        PAIR_STR(peer),
        PAIR_STR(content),
        NM("sendMessage", "()" RES_, sendMessage),
        LISTENERS("setMessageEventListener", "dropMessageEventListener", "l:msg", EVT "MessageEventsHandler"),
    });
}
