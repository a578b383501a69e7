// Stand-in for the native engine zdk.jni: ConferenceProvider and Conference. A conference groups calls
// of one Context; its call operations act on every member.
#include "common.h"

#define CONF PKG "Conference"
#define CONF_PROVIDER PKG "Providers/ConferenceProvider"
#define CONF_CALL_SIG "(" L(CONF) L(CALL) ")V"

static bool joinable(O call) {
    int line = geti(call, "lineStatus");
    return call && (line == Active || line == Held) && !get(call, "conf");
}

static void join(O conf, O call) {
    put(call, "conf", conf);
    ladd(listOf(conf, "calls"), call);
    holdCall(call, false);
}

static void providerEvent(O root, const char* method, O conf) {
    O provider = single(root, "conferenceProvider");
    fire(provider, "l:confs", method, "(" L(CONF_PROVIDER) L(CONF) ")V", wrap(CONF_PROVIDER, provider), wrap(CONF, conf));
}

static void removeMember(O conf, O call) {
    put(call, "conf", nullptr);
    lremoveSame(conf, "calls", call);
    fire(conf, "l:conf", "onConferenceParticipantRemoved", CONF_CALL_SIG, wrap(CONF, conf), wrap(CALL, call));
    if (lsize(get(conf, "calls")) > 0) return;
    lremoveSame(ctxOf(conf), "conferences", conf);
    providerEvent(ctxOf(conf), "onConferenceRemoved", conf);
}

void leaveConference(O call) {
    if (O conf = get(call, "conf")) removeMember(conf, call);
}

static O createConference(JNIEnv*, O t, O calls) {
    O root = ctxOf(st(t));
    for (int i = 0, n = lsize(calls); i < n; i++) {
        if (!joinable(st(lget(calls, i)))) return nullptr;
        for (int j = 0; j < i; j++)  // listed twice
            if (E()->IsSameObject(st(lget(calls, j)), st(lget(calls, i)))) return nullptr;
    }
    O conf = newState(root);
    putl(conf, "conferenceHandle", nextId(root, "conference"));
    listOf(conf, "calls");
    for (int i = 0, n = lsize(calls); i < n; i++) join(conf, st(lget(calls, i)));
    ladd(listOf(root, "conferences"), conf);
    providerEvent(root, "onConferenceAdded", conf);
    return wrap(CONF, conf);
}

static O findMember(O root, jlong callId) {
    O confs = get(root, "conferences");
    for (int i = 0, n = lsize(confs); i < n; i++) {
        O calls = get(lget(confs, i), "calls");
        for (int j = 0, m = lsize(calls); j < m; j++)
            if (getl(lget(calls, j), "callHandle") == callId) return lget(confs, i);
    }
    return nullptr;
}

static jint callsInConferences(JNIEnv*, O t) {
    O confs = get(ctxOf(st(t)), "conferences");
    int count = 0;
    for (int i = 0, n = lsize(confs); i < n; i++) count += lsize(get(lget(confs, i), "calls"));
    return count;
}

static O getConference(JNIEnv*, O t, jlong id) {
    O confs = get(ctxOf(st(t)), "conferences");
    for (int i = 0, n = lsize(confs); i < n; i++)
        if (getl(lget(confs, i), "conferenceHandle") == id) return wrap(CONF, lget(confs, i));
    return nullptr;
}

static O brandingInfo(JNIEnv*, O t) {
    O s = st(t), b = get(s, "brandingInfo");
    if (!b) put(s, "brandingInfo", b = newState());
    return wrap(CFG "BrandingInfo", b);
}

static bool member(O conf, O call) { return call && lfind(get(conf, "calls"), call) >= 0; }

static O addCall(JNIEnv*, O t, O c) {
    O conf = st(t), call = st(c);
    if (!joinable(call)) return result(Failure, "the call is not active or held, or is in a conference");
    join(conf, call);
    fire(conf, "l:conf", "onConferenceParticipantJoined", CONF_CALL_SIG, wrap(CONF, conf), c);
    return ok();
}

static O removeCall(JNIEnv*, O t, O c, jboolean hang) {
    O conf = st(t), call = st(c);
    if (!member(conf, call)) return result(NotFound, "not a member of the conference");
    removeMember(conf, call);
    if (hang) hangUp(call);
    return ok();
}

static O memberMute(O t, O c, bool on) {
    if (!member(st(t), st(c))) return result(NotFound, "not a member of the conference");
    putb(st(c), "muted", on);
    return ok();
}

template <class F> static O each(O t, F op) {
    O calls = copyList(get(st(t), "calls"));
    int code = Ok;
    for (int i = 0, n = lsize(calls); i < n; i++)
        if (int c = op(lget(calls, i))) code = c;
    return res(code);
}

bool anyMember(O conf, const char* key, int value) {
    O calls = get(conf, "calls");
    for (int i = 0, n = lsize(calls); i < n; i++)
        if (geti(lget(calls, i), key) == value) return true;
    return false;
}

static O status(JNIEnv*, O t) {
    O s = newState();
    puti(s, "origin", Local);
    puti(s, "lineStatus", anyMember(st(t), "lineStatus", Active) ? Active : Held);
    return wrap(PKG "CallStatus", s);
}

static O joined(O t, const char* key) {
    O calls = get(st(t), "calls");
    std::string all;
    for (int i = 0, n = lsize(calls); i < n; i++) all += (i ? ", " : "") + gets(lget(calls, i), key);
    return jstr(all);
}

static O firstMember(O t) { return lsize(get(st(t), "calls")) ? lget(get(st(t), "calls"), 0) : nullptr; }

static void setFlag(O t, const char* key, bool on) {
    putb(st(t), key, on);
    each(t, [&](O c) { putb(c, key, on); return (int)Ok; });
}

#define EACH(name, sig, ...) NM(name, sig, +[](JNIEnv*, O t) -> O { return each(t, [&](O c) { return __VA_ARGS__; }); })
#define EACH1(name, sig, T, ...) NM(name, sig, +[](JNIEnv*, O t, T a) -> O { return each(t, [&](O c) { return __VA_ARGS__; }); })
#define UNSUPPORTED(name, sig, ...) NM(name, sig, +[](JNIEnv*, O, ##__VA_ARGS__) -> O { return result(Unsupported, "not supported on a conference"); })

void registerConferences(JNIEnv* e) {
    reg(e, CONF_PROVIDER, {
        NM("listConferences", "()" LIST_, +[](JNIEnv*, O t) -> O { return wrapList(CONF, get(ctxOf(st(t)), "conferences")); }),
        NM("conferencesCount", "()I", +[](JNIEnv*, O t) -> jint { return lsize(get(ctxOf(st(t)), "conferences")); }),
        NM("callsInConferences", "()I", callsInConferences),
        NM("brandingInfo", "()" L(CFG "BrandingInfo"), brandingInfo),
        NM("createConference", "(" LIST_ ")" L(CONF), createConference),
        NM("getConference", "(J)" L(CONF), getConference),
        NM("isCallInConference", "(J)Z", +[](JNIEnv*, O t, jlong id) -> jboolean { return findMember(ctxOf(st(t)), id) != nullptr; }),
        NM("conferenceContainingCall", "(" L(CALL) ")" L(CONF), +[](JNIEnv*, O, O c) -> O { return wrap(CONF, get(st(c), "conf")); }),
        LISTENERS("addConferenceProviderListener", "dropConferenceProviderListener", "l:confs", EVT "ConferenceProviderEventsHandler"),
    });
    reg(e, CONF, {
        GET_LONG(conferenceHandle),
        NM("callHandle", "()J", +[](JNIEnv*, O t) -> jlong { return getl(st(t), "conferenceHandle"); }),
        NM("callsCount", "()I", +[](JNIEnv*, O t) -> jint { return lsize(get(st(t), "calls")); }),
        NM("calls", "()" LIST_, +[](JNIEnv*, O t) -> O { return wrapList(CALL, get(st(t), "calls")); }),
        NM("isCallFromConference", "(J)Z", +[](JNIEnv*, O t, jlong id) -> jboolean { return anyMember(st(t), "callHandle", (int)id); }),
        PAIR_OBJ(branding, CFG "BrandingInfo"),
        NM("status", "()" L(PKG "CallStatus"), status),
        NM("calleeNumber", "()" STR_, +[](JNIEnv*, O t) -> O { return joined(t, "calleeNumber"); }),
        NM("calleeName", "()" STR_, +[](JNIEnv*, O t) -> O { return joined(t, "calleeName"); }),
        NM("codecInUse", "()" L(TYP "AudioVideoCodecs"), +[](JNIEnv*, O t) -> O {
            O codecs = get(get(firstMember(t), "caller"), "mediaCodecs");
            return lsize(codecs) ? lget(codecs, 0) : toEnum(TYP "AudioVideoCodecs", 0); }),
        GET_BOOL(onSpeaker),
        NM("onSpeaker", "(Z)V", +[](JNIEnv*, O t, jboolean on) { setFlag(t, "onSpeaker", on); }),
        NM("held", "()Z", +[](JNIEnv*, O t) -> jboolean { return !anyMember(st(t), "lineStatus", Active); }),
        NM("held", "(Z)V", +[](JNIEnv*, O t, jboolean on) { each(t, [&](O c) { return holdCall(c, on); }); }),
        GET_BOOL(muted),
        NM("muted", "(Z)V", +[](JNIEnv*, O t, jboolean on) { setFlag(t, "muted", on); }),
        NM("isFirstClass", "()Z", +[](JNIEnv*, O) -> jboolean { return true; }),
        NM("owner", "()" L(PKG "Account"), +[](JNIEnv*, O t) -> O { return wrap(PKG "Account", get(firstMember(t), "account")); }),
        PAIR_STR(recordFileName),
        NM("addCall", "(" L(CALL) ")" RES_, addCall),
        NM("removeCall", "(" L(CALL) "Z)" RES_, removeCall),
        NM("muteCall", "(" L(CALL) ")" RES_, +[](JNIEnv*, O t, O c) -> O { return memberMute(t, c, true); }),
        NM("unmuteCall", "(" L(CALL) ")" RES_, +[](JNIEnv*, O t, O c) -> O { return memberMute(t, c, false); }),
        NM("acquireVideoSinkMngrFromCall", "(" L(CALL) ")" RES_, +[](JNIEnv*, O t, O c) -> O {
            return member(st(t), st(c)) ? ok() : result(NotFound, "not a member of the conference"); }),
        LISTENERS("setConferenceEventsListener", "dropConferenceEventsListener", "l:conf", EVT "ConferenceEventsHandler"),
        LISTENERS("setCallStatusListener", "dropCallStatusListener", "l:call", EVT "CallEventsHandler"),
        NM("dropAllEventListeners", "()V", +[](JNIEnv*, O t) { put(st(t), "l:call", nullptr); put(st(t), "l:conf", nullptr); }),
        NM("setVideoRendererNotificationsListener", "(" L(EVT "VideoRendererEventsHandler") ")V",
           +[](JNIEnv*, O t, O h) { each(t, [&](O c) { put(c, "renderer", h); return (int)Ok; }); }),
        EACH("ringing", "()" RES_, callRinging(c)),
        EACH("acceptCall", "()" RES_, acceptCall(c)),
        EACH("hangUp", "()" RES_, hangUp(c)),
        UNSUPPORTED("acceptCallTransfer", "()" RES_),
        UNSUPPORTED("rejectCallTransfer", "()" RES_),
        UNSUPPORTED("attendedTransfer", "(" L(CALL) ")" RES_, O),
        UNSUPPORTED("blindTransfer", "(" STR_ ")" RES_, O),
        EACH1("acceptVideo", "(Z)" RES_, jboolean, acceptVideo(c, a)),
        EACH("offerVideo", "()" RES_, offerVideo(c)),
        NM("sendVideoFrame", "([BI" L(TYP "VideoFrameFormat") ")V", +[](JNIEnv*, O t, jbyteArray d, jint n, O f) {
            each(t, [&](O c) { sendVideoFrame(c, d, n, f); return (int)Ok; }); }),
        EACH("videoToggleCamera", "()" RES_, toggleVideoCamera(c)),
        NM("videoGetCameraLocation", "()" L(TYP "CameraSensorLocation"), +[](JNIEnv*, O t) -> O {
            return toEnum(TYP "CameraSensorLocation", geti(single(ctxOf(st(t)), "videoControls"), "camera")); }),
        EACH("restartVideoCapture", "()" RES_, restartVideoCapture(c)),
        NM("hasVideo", "(" L(TYP "OriginType") ")Z", +[](JNIEnv*, O t, O origin) -> jboolean {
            return anyMember(st(t), enumVal(origin) == Remote ? "videoIn" : "videoOut", 1); }),
        NM("stopHandlingVoipPhoneCallEvents", "()V", +[](JNIEnv*, O) {}),
        NM("startHandlingVoipPhoneCallEvents", "()V", +[](JNIEnv*, O) {}),
        UNSUPPORTED("notifyAccountOfOwnershipChange", "()" RES_),
        EACH1("sendDTMF", "(" L(TYP "DTMFCodes") ")" RES_, O, sendDTMF(c, a)),
        NM("playDTMFSound", "(" L(TYP "DTMFCodes") ")" RES_, +[](JNIEnv*, O, O) -> O { return ok(); }),
        EACH("startRecording", "()" RES_, startRecording(c, gets(st(t), "recordFileName"))),
        EACH("stopRecording", "()" RES_, stopRecording(c)),
        EACH1("enableZrtp", "(Z)" RES_, jboolean, enableZrtp(c, a)),
        EACH1("confirmZrtpSas", "(Z)" RES_, jboolean, confirmZrtpSas(c, a)),
        EACH1("configureCallRecordFormat", "(" L(TYP "CallRecordingFormat") ")" RES_, O, (puti(c, "recordFormat", enumVal(a)), (int)Ok)),
    });
}
