// Stand-in for the native engine zdk.jni: blind and attended call transfers between the accounts of
// one Context.
#include "common.h"

#define ERROR_SIG "(" L(CALL) L(PKG "ExtendedError") ")V"

static O blind(O call, const std::string& dest, O other) {
    int line = geti(call, "lineStatus");
    if (line != Active && line != Held) return result(Failure, "the call is not active or held");
    if (dest.empty()) return result(InvalidArgument, "empty destination");
    O peer = get(call, "peer");
    puts(peer, "transferTo", dest);
    put(peer, "referrer", call);
    put(call, "attendedOther", other);
    fireCall(peer, "onCallTransferStarted", "(" L(CALL) STR_ STR_ STR_ ")V", wrap(CALL, peer), jstr(dest),
             jstr(std::to_string(getl(call, "callHandle"))), jstr(userOf(get(call, "account"))));
    return ok();
}

static O takePending(O call, std::string* dest) {
    O referrer = get(call, "referrer");
    *dest = gets(call, "transferTo");
    put(call, "referrer", nullptr);
    put(call, "transferTo", nullptr);
    return referrer;
}

static O acceptCallTransfer(JNIEnv*, O t) {
    O call = st(t), acc = get(call, "account");
    std::string dest;
    O referrer = takePending(call, &dest);
    if (!referrer) return result(Failure, "no pending transfer");
    if (!reach(ctxOf(call), dest)) {
        fireCall(referrer, "onCallTransferFailure", ERROR_SIG, wrap(CALL, referrer), notFound(protoOf(acc)));
        return ok();
    }
    placeCall(acc, dest);
    fireCall(referrer, "onCallTransferSucceeded", "(" L(CALL) ")V", wrap(CALL, referrer));
    O other = get(referrer, "attendedOther");
    hangUp(call);
    if (other) hangUp(other);
    return ok();
}

static O rejectCallTransfer(JNIEnv*, O t) {
    O call = st(t);
    std::string dest;
    O referrer = takePending(call, &dest);
    if (!referrer) return result(Failure, "no pending transfer");
    holdCall(call, true);
    fireCall(referrer, "onCallTransferFailure", ERROR_SIG, wrap(CALL, referrer),
             extendedError(603, protoOf(get(call, "account")), 3, 603, "Declined"));
    return ok();
}

void registerTransfers(JNIEnv* e) {
    reg(e, CALL, {
        NM("acceptCallTransfer", "()" RES_, acceptCallTransfer),
        NM("rejectCallTransfer", "()" RES_, rejectCallTransfer),
        NM("attendedTransfer", "(" L(CALL) ")" RES_,
           +[](JNIEnv*, O t, O other) -> O { return blind(st(t), gets(st(other), "calleeNumber"), st(other)); }),
        NM("blindTransfer", "(" STR_ ")" RES_, +[](JNIEnv*, O t, O dest) -> O { return blind(st(t), cstr(dest), nullptr); }),
    }, false);
}
