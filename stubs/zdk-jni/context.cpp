// Stand-in for the native engine zdk.jni: Context, the root of one engine's state.
#include "common.h"
#include <cstdlib>
#include <regex>

static jlong initialize(JNIEnv* e, O t, O) {
    O root = newState();
    putl(root, "self", (long long)(intptr_t)e->NewWeakGlobalRef(t));
    return (jlong)(intptr_t)e->NewGlobalRef(root);
}

static O startContext(JNIEnv*, O t) {
    O root = st(t);
    if (getb(root, "running")) return result(Failure, "context is already running");
    putb(root, "running", true);
    return ok();
}

static O stopContext(JNIEnv*, O t) {
    O root = st(t);
    if (!getb(root, "running")) return notRunning();
    O accounts = copyList(get(root, "accounts"));
    for (int i = 0, n = lsize(accounts); i < n; i++) unregisterAccount(lget(accounts, i));
    O calls = copyList(get(root, "calls"));
    for (int i = 0, n = lsize(calls); i < n; i++) hangUp(lget(calls, i));
    putb(root, "running", false);
    return ok();
}

static O addProtocol(JNIEnv*, O t, O proto, jint port) {
    if (port < 0 || port > 65535) return result(InvalidArgument, "port out of range");
    O p = newState();
    puti(p, "proto", enumVal(proto));
    puti(p, "port", port);
    ladd(listOf(st(t), "protocols"), p);
    return ok();
}

static O testSIPURI(JNIEnv*, O, O uri) {
    static const std::regex form("sips?:([^@:;?]+(:[^@;?]*)?@)?(?:\\[[0-9A-Fa-f:.]+\\]|[^@:;?]+)(:([0-9]{1,5}))?([;?].*)?");
    std::smatch m;
    std::string s = cstr(uri);
    if (!std::regex_match(s, m, form) || (m[4].matched && (std::stoi(m[4]) < 1 || std::stoi(m[4]) > 65535)))
        return result(InvalidArgument, "not a valid SIP URI");
    return ok();
}

static O networkChanged(JNIEnv*, O t) {
    O root = st(t);
    if (!running(root)) return notRunning();
    O accounts = copyList(get(root, "accounts"));
    for (int i = 0, n = lsize(accounts); i < n; i++)
        if (geti(lget(accounts, i), "registrationStatus") == Registered) reregister(lget(accounts, i));
    return ok();
}

static void setStatusListener(JNIEnv*, O t, O h) {
    O l = newList();
    if (h) ladd(l, h);
    put(st(t), "l:ctx", l);
}

#define PART(name, cls) NM(#name, "()" L(cls), +[](JNIEnv*, O t) -> O { return wrap(cls, single(st(t), #name)); })

void registerContext(JNIEnv* e) {
    reg(e, PKG "Context", {
        NM("initialize", "(Ljava/lang/Object;)J", initialize),
        NM("releaseReference", "()V", +[](JNIEnv* env, O t) { env->DeleteGlobalRef(st(t)); }),
        NM("contextRunning", "()Z", +[](JNIEnv*, O t) -> jboolean { return getb(st(t), "running"); }),
        PART(callsProvider, PKG "Providers/CallsProvider"),
        PART(accountProvider, PKG "Providers/AccountProvider"),
        PART(conferenceProvider, PKG "Providers/ConferenceProvider"),
        PART(dnsRequestProvider, PKG "Providers/DNSRequestProvider"),
        PART(configuration, CFG "ContextConfiguration"),
        PART(encryptionConfiguration, CFG "EncryptionConfiguration"),
        PART(audioControls, PKG "Controllers/AudioEndpointControl"),
        PART(videoControls, PKG "Controllers/VideoEndpointControl"),
        PART(ringback, PKG "Controllers/RingBackToneControl"),
        PART(activation, PKG "Activation"),
        PART(logger, PKG "Log"),
        PART(osCallCoordinator, PKG "OSCallCoordinator"),
        NM("libraryVersion", "()" STR_, +[](JNIEnv*, O) -> O { return jstr("zdk.jni stand-in 1.0 (not the maker's engine)"); }),
        NM("startContext", "()" RES_, startContext),
        NM("stopContext", "()" RES_, stopContext),
        NM("addProtocol", "(" L(TYP "ProtocolType") "I)" RES_, addProtocol),
        NM("testSIPURI", "(" STR_ ")" RES_, testSIPURI),
        NM("setStatusListener", "(" L(EVT "ContextEventsHandler") ")V", setStatusListener),
        NM("networkChanged", "()" RES_, networkChanged),
        NM("forceNativeCrash", "(I)V", +[](JNIEnv*, O, jint) { abort(); }),
    }, false);
}
