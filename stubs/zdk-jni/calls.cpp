// Stand-in for the native engine zdk.jni: Call and CallsProvider. A call to an account registered in
// the same Context rings it there (loopback); no signalling or media leaves the process.
#include "common.h"
#include <fstream>

#define PROVIDER PKG "Providers/CallsProvider"
#define STATUS_SIG "(" L(CALL) L(PKG "CallStatus") ")V"
enum Ownership { Relieve = 1, Acquire };
enum Security { SecurityNone, ZrtpUnconfirmed, ZrtpSrtp };
static const int SipMethodInvite = 1, SipMethodAll = 10, LayerZrtp = 11;

static O callStatusObject(O call) {
    O s = newState();
    puti(s, "origin", geti(call, "origin"));
    puti(s, "lineStatus", geti(call, "lineStatus"));
    return wrap(PKG "CallStatus", s);
}

static void providerEvent(O root, const char* method, O call) {
    O provider = single(root, "callsProvider");
    fire(provider, "l:calls", method, "(" L(PROVIDER) L(CALL) ")V", wrap(PROVIDER, provider), wrap(CALL, call));
}

static void setActive(O root, O call) {
    put(root, "activeCall", call);
    providerEvent(root, "onCallsProviderActiveCallChanged", call);
}

static O newCall(O acc, O caller, int origin, int line, const std::string& number, const std::string& name) {
    O root = ctxOf(acc), call = newState(root);
    putl(call, "callHandle", nextId(root, "call"));
    put(call, "account", acc);
    put(call, "caller", caller);
    puti(call, "origin", origin);
    puti(call, "lineStatus", line);
    puts(call, "calleeNumber", number);
    puts(call, "calleeName", name);
    ladd(listOf(root, "calls"), call);
    providerEvent(root, "onCallsProviderCallAdded", call);
    if (!get(root, "activeCall")) setActive(root, call);
    return call;
}

void callStatus(O call, int line) {
    puti(call, "lineStatus", line);
    fireCall(call, "onCallStatusChanged", STATUS_SIG, wrap(CALL, call), callStatusObject(call));
    if (line != Terminated && line != Failed) return;
    putb(call, "recording", false);
    O root = ctxOf(call);
    lremoveSame(root, "calls", call);
    if (E()->IsSameObject(get(root, "activeCall"), call)) put(root, "activeCall", nullptr);
    providerEvent(root, "onCallsProviderCallRemoved", call);
    leaveConference(call);
}

O placeCall(O acc, const std::string& dest) {
    O callee = reach(ctxOf(acc), dest);
    O call = newCall(acc, acc, Local, Dialing, callee ? userOf(callee) : dest, gets(callee, "accountName"));
    if (!callee) {
        callStatus(call, Failed);
        return call;
    }
    callStatus(call, Ringing);
    O in = newCall(callee, acc, Remote, Ringing, userOf(acc), gets(acc, "accountName"));
    put(call, "peer", in);
    put(in, "peer", call);
    O self = wrap(PKG "Account", callee);
    if (getb(sipOf(callee), "headerDump")) {
        O headers = get(sipOf(acc), "additionalHeaders"), dump = newList();
        for (int i = 0, n = lsize(headers); i < n; i++) {
            int method = geti(lget(headers, i), "method");
            if (method == SipMethodInvite || method == SipMethodAll) ladd(dump, wrap(PKG "HeaderField", lget(headers, i)));
        }
        fire(callee, "l:acc", "onAccountSipHeaderFields", "(" L(PKG "Account") LIST_ ")V", self, dump);
    }
    fire(callee, "l:acc", "onAccountIncomingCall", "(" L(PKG "Account") L(CALL) ")V", self, wrap(CALL, in));
    return call;
}

static bool ended(O call) {
    int line = geti(call, "lineStatus");
    return line == Terminated || line == Failed;
}

int hangUp(O call) {
    if (ended(call)) return why(Failure, "the call has ended");
    O stats = newState();
    puti(stats, "callChannel", (int)getl(call, "callHandle"));
    for (const char* k : {"totalInputPackets", "totalInputBytes", "totalOutputPackets", "totalOutputBytes"})
        puti(stats, k, geti(call, k));
    fireCall(call, "onCallNetworkStatistics", "(" L(CALL) L(PKG "NetworkStatistics") ")V", wrap(CALL, call),
             wrap(PKG "NetworkStatistics", stats));
    callStatus(call, Terminated);
    O peer = get(call, "peer");
    if (peer && !ended(peer)) callStatus(peer, Terminated);
    return Ok;
}

static bool incomingRinging(O call) {
    return geti(call, "origin") == Remote && geti(call, "lineStatus") == Ringing;
}

int callRinging(O call) { return incomingRinging(call) ? Ok : why(Failure, "not an incoming ringing call"); }

int acceptCall(O call) {
    if (!incomingRinging(call)) return why(Failure, "not an incoming ringing call");
    O peer = get(call, "peer");
    callStatus(call, Active);
    if (peer) callStatus(peer, Active);
    if (peer && (getb(call, "videoOnAnswer") || getb(peer, "videoOnAnswer"))) startVideo(call);
    return Ok;
}

int holdCall(O call, bool on) {
    int line = geti(call, "lineStatus");
    if (on && line == Active) callStatus(call, Held);
    if (!on && line == Held) callStatus(call, Active);
    return Ok;
}

int sendDTMF(O call, O key) {
    if (geti(call, "lineStatus") != Active) return why(Failure, "the call is not active");
    fireCall(call, "onCallDTMFResult", "(" L(CALL) RES_ ")V", wrap(CALL, call), ok());
    O peer = get(call, "peer");
    fireCall(peer, "onCallDTMFReceived", "(" L(CALL) L(TYP "DTMFCodes") ")V", wrap(CALL, peer), key);
    return Ok;
}

int startRecording(O call, const std::string& file) {
    int line = geti(call, "lineStatus");
    if (line != Active && line != Held) return why(Failure, "the call is not active or held");
    if (file.empty()) return why(InvalidArgument, "no record file name");
    std::ofstream out(file, std::ios::binary);
    if (!out) return why(NotFound, "the record file can't be created");
    if (geti(call, "recordFormat") == 0) {  // WAV: a header with no samples, 16-bit mono at 8 kHz
        const unsigned char header[44] = {'R', 'I', 'F', 'F', 36, 0, 0, 0, 'W', 'A', 'V', 'E', 'f', 'm', 't', ' ',
            16, 0, 0, 0, 1, 0, 1, 0, 0x40, 0x1f, 0, 0, 0x80, 0x3e, 0, 0, 2, 0, 16, 0, 'd', 'a', 't', 'a', 0, 0, 0, 0};
        out.write((const char*)header, sizeof header);
    }
    putb(call, "recording", true);
    return Ok;
}

int stopRecording(O call) {
    if (!getb(call, "recording")) return why(Failure, "not recording");
    putb(call, "recording", false);
    return Ok;
}

static void securityLevel(O call, int level) {
    puti(call, "securityLevel", level);
    fireCall(call, "onCallSecurityLevelChanged", "(" L(CALL) L(TYP "CallMediaChannel") L(TYP "CallSecurityLevel") ")V",
             wrap(CALL, call), toEnum(TYP "CallMediaChannel", 0), toEnum(TYP "CallSecurityLevel", level));
}

static O firstOf(O zrtp, const char* list, const char* cls) {
    O l = get(zrtp, list);
    return lsize(l) ? lget(l, 0) : toEnum(cls, 0);
}

int enableZrtp(O call, bool on) {
    if (!on) {
        securityLevel(call, SecurityNone);
        return Ok;
    }
    if (geti(call, "lineStatus") != Active) return why(Failure, "the call is not active");
    for (O c : {call, get(call, "peer")}) {
        if (!c) continue;
        O zrtp = get(sipOf(get(c, "account")), "zrtp");
        fireCall(c, "onCallZrtpSuccess", "(" L(CALL) STR_ "III" L(TYP "Zrtp/ZRTPSASEncoding") STR_
                 L(TYP "Zrtp/ZRTPHashAlgorithm") L(TYP "Zrtp/ZRTPCipherAlgorithm") L(TYP "Zrtp/ZRTPAuthTag")
                 L(TYP "Zrtp/ZRTPKeyAgreement") ")V", wrap(CALL, c), get(c, "calleeNumber"), 0, 0, 4,
                 firstOf(zrtp, "sasEncoding", TYP "Zrtp/ZRTPSASEncoding"), jstr("zdk.jni stand-in"),
                 firstOf(zrtp, "hash", TYP "Zrtp/ZRTPHashAlgorithm"), firstOf(zrtp, "cipher", TYP "Zrtp/ZRTPCipherAlgorithm"),
                 firstOf(zrtp, "auth", TYP "Zrtp/ZRTPAuthTag"), firstOf(zrtp, "keyAgreement", TYP "Zrtp/ZRTPKeyAgreement"));
        securityLevel(c, ZrtpUnconfirmed);
    }
    return Ok;
}

int confirmZrtpSas(O call, bool confirmed) {
    if (!confirmed)
        fireCall(call, "onCallZrtpFailed", "(" L(CALL) L(PKG "ExtendedError") ")V", wrap(CALL, call),
                 extendedError(0, protoOf(get(call, "account")), LayerZrtp, 0, "SAS not confirmed"));
    securityLevel(call, confirmed ? ZrtpSrtp : SecurityNone);
    return Ok;
}

static void ownership(O call, int change) {
    O acc = get(call, "account");
    fire(acc, "l:acc", "onAccountCallOwnershipChanged", "(" L(PKG "Account") L(CALL) L(TYP "OwnershipChange") ")V",
         wrap(PKG "Account", acc), wrap(CALL, call), toEnum(TYP "OwnershipChange", change));
}

static O notifyAccountOfOwnershipChange(JNIEnv*, O t) {
    O call = st(t);
    putb(call, "relinquished", false);
    if (!getb(call, "ownershipEventsStopped")) ownership(call, Acquire);
    return ok();
}

static O relinquishCallOwnership(JNIEnv* e, O t, O c) {
    O call = st(c);
    if (!call || !e->IsSameObject(get(call, "account"), st(t))) return result(InvalidArgument, "not a call of this account");
    putb(call, "relinquished", true);
    ownership(call, Relieve);
    return ok();
}

static O createCall(JNIEnv*, O t, O dest, jboolean, jboolean) {
    return running(st(t)) ? wrap(CALL, placeCall(st(t), cstr(dest))) : nullptr;
}

static O getActiveCalls(JNIEnv* e, O t) {
    O calls = get(ctxOf(st(t)), "calls"), mine = newList();
    for (int i = 0, n = lsize(calls); i < n; i++)
        if (e->IsSameObject(get(lget(calls, i), "account"), st(t))) ladd(mine, wrap(CALL, lget(calls, i)));
    return mine;
}

static O codecInUse(JNIEnv*, O t) {
    O codecs = get(get(st(t), "caller"), "mediaCodecs");
    return lsize(codecs) ? lget(codecs, 0) : toEnum(TYP "AudioVideoCodecs", 0);
}

static O branding(JNIEnv*, O t) {
    O s = st(t), b = get(s, "branding");
    if (!b) put(s, "branding", b = newState());
    return wrap(CFG "BrandingInfo", b);
}

static void setActiveCall(JNIEnv* e, O t, O c, O change) {
    O root = ctxOf(st(t)), call = st(c), calls = copyList(get(root, "calls"));
    for (int i = 0, n = enumVal(change) == 0 ? lsize(calls) : 0; i < n; i++)
        if (!e->IsSameObject(lget(calls, i), call)) holdCall(lget(calls, i), true);
    setActive(root, call);
}

static O createCallWithDefaultAccount(JNIEnv*, O t, O dest, jboolean video) {
    O root = ctxOf(st(t)), acc = get(root, "defaultAccount");
    if (!running(root) || !acc) return nullptr;
    O call = placeCall(acc, cstr(dest));
    putb(call, "videoOnAnswer", video);
    return wrap(CALL, call);
}

#define CALL_OP(name, op) NM(#name, "()" RES_, +[](JNIEnv*, O t) -> O { return res(op(st(t))); })
#define CALL_OP_Z(name, op) NM(#name, "(Z)" RES_, +[](JNIEnv*, O t, jboolean on) -> O { return res(op(st(t), on)); })

void registerCalls(JNIEnv* e) {
    reg(e, PKG "Account", {
        NM("createCall", "(" STR_ "ZZ)" L(CALL), createCall),
        NM("getActiveCalls", "()" LIST_, getActiveCalls),
        NM("relinquishCallOwnership", "(" L(CALL) ")" RES_, relinquishCallOwnership)}, false);
    reg(e, PROVIDER, {
        NM("activeCall", "()" L(CALL), +[](JNIEnv*, O t) -> O { return wrap(CALL, get(ctxOf(st(t)), "activeCall")); }),
        NM("calls", "()" LIST_, +[](JNIEnv*, O t) -> O { return wrapList(CALL, get(ctxOf(st(t)), "calls")); }),
        NM("callsCount", "()I", +[](JNIEnv*, O t) -> jint { return lsize(get(ctxOf(st(t)), "calls")); }),
        NM("setActiveCall", "(" L(CALL) L(TYP "ActiveCallChange") ")V", setActiveCall),
        NM("createCallWithDefaultAccount", "(" STR_ "Z)" L(CALL), createCallWithDefaultAccount),
        LISTENERS("addActiveCallListener", "dropActiveCallListener", "l:calls", EVT "CallsProviderEventsHandler"),
    });
    reg(e, CALL, {
        GET_LONG(callHandle),
        NM("branding", "()" L(CFG "BrandingInfo"), branding),
        SET_OBJ(branding, CFG "BrandingInfo"),
        NM("status", "()" L(PKG "CallStatus"), +[](JNIEnv*, O t) -> O { return callStatusObject(st(t)); }),
        GET_STR(calleeNumber),
        GET_STR(calleeName),
        NM("codecInUse", "()" L(TYP "AudioVideoCodecs"), codecInUse),
        PAIR_BOOL(onSpeaker),
        PAIR_BOOL(muted),
        NM("held", "()Z", +[](JNIEnv*, O t) -> jboolean { return geti(st(t), "lineStatus") == Held; }),
        NM("held", "(Z)V", +[](JNIEnv*, O t, jboolean on) { holdCall(st(t), on); }),
        NM("isFirstClass", "()Z", +[](JNIEnv*, O t) -> jboolean { return !getb(st(t), "relinquished"); }),
        NM("owner", "()" L(PKG "Account"), +[](JNIEnv*, O t) -> O { return wrap(PKG "Account", get(st(t), "account")); }),
        PAIR_STR(recordFileName),
        LISTENERS("setCallStatusListener", "dropCallStatusListener", "l:call", EVT "CallEventsHandler"),
        NM("dropAllEventListeners", "()V", +[](JNIEnv*, O t) { put(st(t), "l:call", nullptr); put(st(t), "renderer", nullptr); }),
        CALL_OP(ringing, callRinging),
        CALL_OP(acceptCall, acceptCall),
        CALL_OP(hangUp, hangUp),
        NM("stopHandlingVoipPhoneCallEvents", "()V", +[](JNIEnv*, O t) { putb(st(t), "ownershipEventsStopped", true); }),
        NM("startHandlingVoipPhoneCallEvents", "()V", +[](JNIEnv*, O t) { putb(st(t), "ownershipEventsStopped", false); }),
        NM("notifyAccountOfOwnershipChange", "()" RES_, notifyAccountOfOwnershipChange),
        NM("sendDTMF", "(" L(TYP "DTMFCodes") ")" RES_, +[](JNIEnv*, O t, O key) -> O { return res(sendDTMF(st(t), key)); }),
        NM("playDTMFSound", "(" L(TYP "DTMFCodes") ")" RES_, +[](JNIEnv*, O, O) -> O { return ok(); }),
        NM("startRecording", "()" RES_, +[](JNIEnv*, O t) -> O { return res(startRecording(st(t), gets(st(t), "recordFileName"))); }),
        CALL_OP(stopRecording, stopRecording),
        CALL_OP_Z(enableZrtp, enableZrtp),
        CALL_OP_Z(confirmZrtpSas, confirmZrtpSas),
        NM("configureCallRecordFormat", "(" L(TYP "CallRecordingFormat") ")" RES_,
           +[](JNIEnv*, O t, O f) -> O { puti(st(t), "recordFormat", enumVal(f)); return ok(); }),
    });
}
