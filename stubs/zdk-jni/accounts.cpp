// Stand-in for the native engine zdk.jni: AccountProvider and Account. Registration, probes and
// addressing are answered from the accounts of the same Context; no registrar is contacted.
#include "common.h"

#define ACCOUNT PKG "Account"
#define ACC_EVENT_SIG "(" L(ACCOUNT) L(TYP "AccountStatus") "I)V"
enum Transport { TransportNA, UDP, TCP, TLS };
enum Probe { ProbeTls = 2, ProbeTcp, ProbeUdp };
static const int CertificateErrorIssuer = 1;

O accConfig(O acc) { return get(acc, "configuration"); }
O sipOf(O acc) { return get(accConfig(acc), "sip"); }
std::string userOf(O acc) { return gets(accConfig(acc), "userName"); }
std::string domainOf(O acc) { return gets(sipOf(acc), "domain"); }
int protoOf(O acc) { return geti(accConfig(acc), "type"); }

static void accStatus(O acc, int status, int expiry) {
    puti(acc, "registrationStatus", status);
    fire(acc, "l:acc", "onAccountStatusChanged", ACC_EVENT_SIG, wrap(ACCOUNT, acc),
         toEnum(TYP "AccountStatus", status), expiry);
}

static int expiry(O acc) {
    int seconds = geti(accConfig(acc), "reregistrationTime");
    return seconds ? seconds : 3600;
}

void reregister(O acc) {
    accStatus(acc, Registering, 0);
    accStatus(acc, Registered, expiry(acc));
}

int unregisterAccount(O acc) {
    if (geti(acc, "registrationStatus") != Registered) return Failure;
    accStatus(acc, Unregistering, 0);
    accStatus(acc, Unregistered, 0);
    return Ok;
}

static std::string withoutScheme(std::string d) {
    for (const char* scheme : {"sip:", "sips:"})
        if (d.rfind(scheme, 0) == 0) return d.substr(std::string(scheme).size());
    return d;
}

// dest: [sip:|sips:]user[@host][;...]
O reach(O root, const std::string& dest) {
    std::string d = withoutScheme(dest.substr(0, dest.find(';')));
    size_t at = d.find('@');
    std::string user = d.substr(0, at), host = at == std::string::npos ? "" : d.substr(at + 1);
    O accounts = get(root, "accounts");
    for (int i = 0, n = lsize(accounts); i < n; i++) {
        O acc = lget(accounts, i);
        if (geti(acc, "registrationStatus") == Registered && userOf(acc) == user &&
            (host.empty() || domainOf(acc) == host || gets(get(accConfig(acc), "iax"), "host") == host))
            return acc;
    }
    return nullptr;
}

static O fail(O acc, int code, const char* why) {
    accStatus(acc, AccFailure, 0);
    return result(code, why);
}

static O registerAccount(JNIEnv*, O t) {
    O acc = st(t), cfg = accConfig(acc), sip = get(cfg, "sip"), iax = get(cfg, "iax");
    if (!running(acc)) return notRunning();
    if (!cfg) return result(Failure, "no configuration");
    if (gets(cfg, "userName").empty() || (protoOf(acc) == 0 && gets(sip, "domain").empty()) ||
        (protoOf(acc) == 1 && gets(iax, "host").empty()))
        return fail(acc, InvalidArgument, "invalid configuration");
    O root = ctxOf(acc);
    if (protoOf(acc) == 0 && geti(sip, "transport") == TLS &&
        lsize(get(single(root, "encryptionConfiguration"), "certificates")) == 0) {
        O data = newState();
        for (const char* k : {"certSubject", "certIssuer", "certNotBefore", "certNotAfter", "actualNameList", "certDataPEM"})
            puts(data, k, "");
        put(data, "expectedName", get(sip, "domain"));
        puti(data, "errorMask", 1 << CertificateErrorIssuer);
        fire(root, "l:ctx", "onContextSecureCertStatus", "(" L(PKG "Context") L(PKG "SecureCertData") ")V",
             ctxObject(root), wrap(PKG "SecureCertData", data));
        return fail(acc, Failure, "the server's certificate is not trusted");
    }
    reregister(acc);
    return ok();
}

static O unRegister(JNIEnv*, O t) {
    return unregisterAccount(st(t)) == Ok ? ok() : result(Failure, "not registered");
}

static O replaceUserRegistration(JNIEnv*, O t) {
    O acc = st(t);
    if (geti(acc, "registrationStatus") != Registered) return result(Failure, "not registered");
    reregister(acc);
    return ok();
}

static O terminateConnection(JNIEnv*, O t) {
    O acc = st(t);
    if (geti(acc, "registrationStatus") == Registered) accStatus(acc, Unregistered, 0);
    return ok();
}

static O stopPushAndUnregister(JNIEnv* e, O t, jboolean) {
    putb(get(sipOf(st(t)), "push"), "enabled", false);
    return unRegister(e, t);
}

static O createUser(JNIEnv*, O t) {
    O acc = st(t);
    if (!accConfig(acc)) return result(Failure, "no configuration");
    if (userOf(acc).empty()) return result(InvalidArgument, "empty userName");
    putb(acc, "created", true);
    return ok();
}

static O removeUser(JNIEnv*, O t) {
    O acc = st(t);
    if (!getb(acc, "created")) return result(NotFound, "no user was created");
    putb(acc, "created", false);
    return ok();
}

static O setPresenceStatus(JNIEnv*, O t, O type, O note) {
    puti(st(t), "presence", enumVal(type));
    put(st(t), "presenceNote", note);
    return ok();
}

static O setTlsConfig(JNIEnv*, O t, O type, O cert, O key) {
    if (!fileReadable(cert) || !fileReadable(key)) return result(NotFound, "file not readable");
    O acc = st(t);
    puti(acc, "tlsType", enumVal(type));
    put(acc, "tlsCertificate", cert);
    put(acc, "tlsPrivateKey", key);
    return ok();
}

static O probeSipTransport(JNIEnv*, O t, O dest, O, O, O, O) {
    O acc = st(t), root = ctxOf(acc);
    if (!running(acc)) return notRunning();
    std::string d = cstr(dest);
    if (d.empty()) return result(InvalidArgument, "empty destination");
    d = withoutScheme(d);
    d = d.substr(d.find('@') + 1);  // npos + 1 is 0: no user part
    std::string host = d.substr(0, d.find_first_of(":;?"));
    O self = wrap(ACCOUNT, acc);
    for (int state : {ProbeTls, ProbeTcp, ProbeUdp})
        fire(acc, "l:probe", "onProbeState", "(" L(ACCOUNT) L(TYP "ProbeState") ")V", self, toEnum(TYP "ProbeState", state));
    O accounts = get(root, "accounts");
    for (int i = 0, n = lsize(accounts); i < n; i++) {
        O other = lget(accounts, i);
        if (geti(other, "registrationStatus") == Registered && !host.empty() && domainOf(other) == host) {
            int transport = geti(sipOf(other), "transport");
            fire(acc, "l:probe", "onProbeSuccess", "(" L(ACCOUNT) L(TYP "TransportType") ")V", self,
                 toEnum(TYP "TransportType", transport == TransportNA ? UDP : transport));
            return ok();
        }
    }
    fire(acc, "l:probe", "onProbeFailed", "(" L(ACCOUNT) L(PKG "ExtendedError") ")V", self, notFound(protoOf(acc)));
    return ok();
}

static void accountsChanged(O provider, O root, O acc) {
    put(root, "defaultAccount", acc);
    fire(provider, "l:provider", "onDefaultAccountChanged",
         "(" L(PKG "Providers/AccountProvider") L(ACCOUNT) ")V", wrap(PKG "Providers/AccountProvider", provider),
         wrap(ACCOUNT, acc));
}

static O createUserAccount(JNIEnv*, O t) {
    O root = ctxOf(st(t)), acc = newState(root);
    putl(acc, "accountID", nextId(root, "account"));
    puti(acc, "registrationStatus", AccNone);
    ladd(listOf(root, "accounts"), acc);
    return wrap(ACCOUNT, acc);
}

static O getAccount(JNIEnv*, O t, jlong id) {
    O accounts = get(ctxOf(st(t)), "accounts");
    for (int i = 0, n = lsize(accounts); i < n; i++)
        if (getl(lget(accounts, i), "accountID") == id) return wrap(ACCOUNT, lget(accounts, i));
    return nullptr;
}

static jboolean setAsDefaultAccount(JNIEnv*, O t, O a) {
    O provider = st(t), root = ctxOf(provider), acc = st(a);
    if (!acc || lfind(get(root, "accounts"), acc) < 0) return false;
    if (!E()->IsSameObject(get(root, "defaultAccount"), acc)) accountsChanged(provider, root, acc);
    return true;
}

static void deleteUserAccount(JNIEnv*, O t, O a) {
    O provider = st(t), root = ctxOf(provider), acc = st(a);
    if (!acc || lfind(get(root, "accounts"), acc) < 0) return;
    unregisterAccount(acc);
    O calls = copyList(get(root, "calls"));
    for (int i = 0, n = lsize(calls); i < n; i++)
        if (E()->IsSameObject(get(lget(calls, i), "account"), acc)) hangUp(lget(calls, i));
    lremoveSame(root, "accounts", acc);
    if (E()->IsSameObject(get(root, "defaultAccount"), acc)) accountsChanged(provider, root, nullptr);
}

static void unregisterAllAccounts(JNIEnv*, O t) {
    O accounts = copyList(get(ctxOf(st(t)), "accounts"));
    for (int i = 0, n = lsize(accounts); i < n; i++) unregisterAccount(lget(accounts, i));
}

void registerAccounts(JNIEnv* e) {
    reg(e, PKG "Providers/AccountProvider", {
        NM("listAccounts", "()" LIST_, +[](JNIEnv*, O t) -> O { return wrapList(ACCOUNT, get(ctxOf(st(t)), "accounts")); }),
        NM("accountsCount", "()I", +[](JNIEnv*, O t) -> jint { return lsize(get(ctxOf(st(t)), "accounts")); }),
        NM("defaultAccount", "()" L(ACCOUNT), +[](JNIEnv*, O t) -> O { return wrap(ACCOUNT, get(ctxOf(st(t)), "defaultAccount")); }),
        NM("createUserAccount", "()" L(ACCOUNT), createUserAccount),
        NM("deleteUserAccount", "(" L(ACCOUNT) ")V", deleteUserAccount),
        NM("getAccount", "(J)" L(ACCOUNT), getAccount),
        NM("setAsDefaultAccount", "(" L(ACCOUNT) ")Z", setAsDefaultAccount),
        NM("unregisterAllAccounts", "()V", unregisterAllAccounts),
        LISTENERS("addAccountProviderListener", "dropAccountProviderListener", "l:provider", EVT "AccountProviderEventsHandler"),
    });
    reg(e, ACCOUNT, {
        GET_LONG(accountID),
        NM("userHandle", "()J", +[](JNIEnv*, O t) -> jlong { return getl(st(t), "accountID"); }),
        PAIR_OBJ(configuration, CFG "AccountConfig"),
        PAIR_STR(accountName),
        GET_ENUM(registrationStatus, TYP "AccountStatus"),
        PAIR_LIST(mediaCodecs),
        NM("clearMediaCodecs", "()V", +[](JNIEnv*, O t) { put(st(t), "mediaCodecs", newList()); }),
        NM("actualRegistrationExpiry", "()I", +[](JNIEnv*, O t) -> jint {
            return geti(st(t), "registrationStatus") == Registered ? expiry(st(t)) : 0; }),
        NM("registerAccount", "()" RES_, registerAccount),
        NM("unRegister", "()" RES_, unRegister),
        NM("createUser", "()" RES_, createUser),
        NM("removeUser", "()" RES_, removeUser),
        LISTENERS("setStatusEventListener", "dropStatusEventListener", "l:acc", EVT "AccountEventsHandler"),
        NM("setPresenceStatus", "(" L(TYP "ContactStateType") STR_ ")" RES_, setPresenceStatus),
        NM("stopPushAndUnregister", "(Z)" RES_, stopPushAndUnregister),
        NM("generateUUID", "(ZI)" STR_, +[](JNIEnv*, O, jboolean lower, jint n) -> O { return jstr(uuid(lower, n)); }),
        NM("replaceUserRegistration", "()" RES_, replaceUserRegistration),
        LISTENERS("setProbeEventListener", "dropProbeEventListener", "l:probe", EVT "SIPProbeEventsHandler"),
        NM("probeSipTransport", "(" STR_ STR_ STR_ STR_ STR_ ")" RES_, probeSipTransport),
        NM("terminateConnection", "()" RES_, terminateConnection),
        NM("setTlsConfig", "(" L(TYP "SecureUserConfigType") STR_ STR_ ")" RES_, setTlsConfig),
    });
}
