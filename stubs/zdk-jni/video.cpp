// Stand-in for the native engine zdk.jni: video capture control, video in calls and frames handed to
// the peer's renderer. No camera is opened and nothing is encoded.
#include "common.h"

#define VIDEO_INFO PKG "VideoCallInfo"
#define CAMERA TYP "CameraSensorLocation"
enum Camera { CameraNA, Back, Front };

static O controls(O call) { return single(ctxOf(call), "videoControls"); }
static int width(O vc) { return geti(vc, "width", 640); }
static int height(O vc) { return geti(vc, "height", 480); }
static float fps(O vc) { return get(vc, "fps") ? (float)getd(vc, "fps") : 15.0f; }

static O setFormat(JNIEnv*, O t, jint w, jint h, jfloat f) {
    if (w <= 0 || h <= 0 || f <= 0) return result(InvalidArgument, "width, height and rate must be positive");
    puti(st(t), "width", w);
    puti(st(t), "height", h);
    put(st(t), "fps", boxFloat(f));
    return ok();
}

static int toggle(O vc) {
    puti(vc, "camera", geti(vc, "camera") == Front ? Back : Front);
    return Ok;
}

static O capture(O t, bool on) {
    if (getb(st(t), "capturing") == on) return result(Failure, on ? "already capturing" : "not capturing");
    putb(st(t), "capturing", on);
    return ok();
}

static void directionStarted(O call, int dir) {
    fireCall(call, "onVideoStarted", "(" L(CALL) L(TYP "OriginType") ")V", wrap(CALL, call), toEnum(TYP "OriginType", dir));
}

void startVideo(O call) {
    O vc = controls(call);
    for (O c : {call, get(call, "peer")}) {
        puti(c, "videoOut", 1);
        puti(c, "videoIn", 1);
        directionStarted(c, Local);
        directionStarted(c, Remote);
        fireCall(c, "onVideoFormatSelected", "(" L(CALL) L(TYP "OriginType") "IIF)V", wrap(CALL, c),
                 toEnum(TYP "OriginType", Local), width(vc), height(vc), fps(vc));
    }
}

int offerVideo(O call) {
    if (geti(call, "lineStatus") != Active) return why(Failure, "the call is not active");
    O peer = get(call, "peer");
    putb(peer, "videoOffer", true);
    fireCall(peer, "onVideoOffered", "(" L(CALL) ")V", wrap(CALL, peer));
    return Ok;
}

int acceptVideo(O call, bool accept) {
    if (!getb(call, "videoOffer")) return why(Failure, "no video offer");
    putb(call, "videoOffer", false);
    if (accept) startVideo(call);
    return Ok;
}

void sendVideoFrame(O call, jbyteArray data, int len, O format) {
    O peer = get(call, "peer"), renderer = get(peer, "renderer");
    if (!geti(call, "videoOut") || !peer) return;
    JNIEnv* e = E();
    if (!data) return (void)e->ThrowNew(e->FindClass("java/lang/NullPointerException"), "no frame data");
    std::vector<jbyte> bytes(len > 0 ? len : 0);
    e->GetByteArrayRegion(data, 0, len, bytes.data());  // a len outside data: ArrayIndexOutOfBoundsException
    if (failed()) return;
    jbyteArray frame = e->NewByteArray(len);
    e->SetByteArrayRegion(frame, 0, len, bytes.data());
    puti(call, "totalOutputPackets", geti(call, "totalOutputPackets") + 1);
    puti(call, "totalOutputBytes", geti(call, "totalOutputBytes") + len);
    puti(peer, "totalInputPackets", geti(peer, "totalInputPackets") + 1);
    puti(peer, "totalInputBytes", geti(peer, "totalInputBytes") + len);
    O vc = controls(call);
    int w = width(vc);
    if (renderer && !failed())
        e->CallVoidMethod(renderer, e->GetMethodID(e->GetObjectClass(renderer), "onVideoFrameReceived", "([BIII)V"),
                          frame, w, height(vc), enumVal(format) == 0 ? w : 4 * w);
}

int toggleVideoCamera(O call) {
    toggle(controls(call));
    fireCall(call, "onVideoCameraChanged", "(" L(CALL) ")V", wrap(CALL, call));
    return Ok;
}

int restartVideoCapture(O call) { return geti(call, "videoOut") ? Ok : why(Failure, "not sending video"); }

static O videoCallInfo(JNIEnv*, O t) {
    O call = st(t), info = get(call, "videoCallInfo");
    if (!info) {
        put(call, "videoCallInfo", info = newState());
        put(info, "call", call);
    }
    return wrap(VIDEO_INFO, info);
}

// The info of a conference: its own flags, or any member's.
static bool started(O s, const char* key) { return geti(s, key) || anyMember(s, key, 1); }

#define STARTED(n, ...) NM(#n, "()Z", +[](JNIEnv*, O t) -> jboolean { O c = get(st(t), "call"); return __VA_ARGS__; })

void registerVideo(JNIEnv* e) {
    reg(e, PKG "Controllers/VideoEndpointControl", {
        NM("setFormat", "(IIF)" RES_, setFormat),
        NM("setBitrate", "(I)" RES_, +[](JNIEnv*, O t, jint b) -> O {
            if (b <= 0) return result(InvalidArgument, "the bitrate must be positive");
            puti(st(t), "bitrate", b);
            return ok(); }),
        NM("startCapture", "(Z)" RES_, +[](JNIEnv*, O t, jboolean) -> O { return capture(t, true); }),
        NM("stopCapture", "()" RES_, +[](JNIEnv*, O t) -> O { return capture(t, false); }),
        NM("toggleCamera", "()" RES_, +[](JNIEnv*, O t) -> O { return res(toggle(st(t))); }),
        NM("restartCamera", "()" RES_, +[](JNIEnv*, O t) -> O {
            return getb(st(t), "capturing") ? ok() : result(Failure, "not capturing"); }),
        NM("getCameraLocation", "()" L(CAMERA), +[](JNIEnv*, O t) -> O { return toEnum(CAMERA, geti(st(t), "camera")); }),
    });
    reg(e, CALL, {
        NM("videoCallInfo", "()" L(VIDEO_INFO), videoCallInfo),
        NM("setVideoRendererNotificationsListener", "(" L(EVT "VideoRendererEventsHandler") ")V",
           +[](JNIEnv*, O t, O h) { put(st(t), "renderer", h); }),
        NM("acceptVideo", "(Z)" RES_, +[](JNIEnv*, O t, jboolean a) -> O { return res(acceptVideo(st(t), a)); }),
        NM("offerVideo", "()" RES_, +[](JNIEnv*, O t) -> O { return res(offerVideo(st(t))); }),
        NM("sendVideoFrame", "([BI" L(TYP "VideoFrameFormat") ")V",
           +[](JNIEnv*, O t, jbyteArray d, jint n, O f) { sendVideoFrame(st(t), d, n, f); }),
        NM("videoToggleCamera", "()" RES_, +[](JNIEnv*, O t) -> O { return res(toggleVideoCamera(st(t))); }),
        NM("videoGetCameraLocation", "()" L(CAMERA), +[](JNIEnv*, O t) -> O { return toEnum(CAMERA, geti(controls(st(t)), "camera")); }),
        NM("restartVideoCapture", "()" RES_, +[](JNIEnv*, O t) -> O { return res(restartVideoCapture(st(t))); }),
        NM("hasVideo", "(" L(TYP "OriginType") ")Z", +[](JNIEnv*, O t, O origin) -> jboolean {
            return geti(st(t), enumVal(origin) == Remote ? "videoIn" : "videoOut"); }),
    }, false);
    reg(e, PKG "Conference", {NM("videoCallInfo", "()" L(VIDEO_INFO), videoCallInfo)}, false);
    reg(e, VIDEO_INFO, {
        PAIR_LONG(threadID), PAIR_ENUM(codec, TYP "AudioVideoCodecs"), PAIR_ENUM(dir, TYP "OriginType"),
        PAIR_INT(width), PAIR_INT(height), PAIR_FLT(fps),
        STARTED(outStarted, started(c, "videoOut")), STARTED(incStarted, started(c, "videoIn")),
        STARTED(anyStarted, started(c, "videoOut") || started(c, "videoIn")),
        PAIR_BOOL(hangUpRequested), PAIR_BOOL(hwdAccelerated), PAIR_BOOL(answerWithVideo),
        NM("start", "(" L(TYP "OriginType") "Z)V", +[](JNIEnv*, O t, O dir, jboolean v) {
            puti(get(st(t), "call"), enumVal(dir) == Remote ? "videoIn" : "videoOut", v); }),
    });
}
