// Stand-in for the native engine zdk.jni: audio devices, levels and the ring-back tone. Its three
// devices stand in for the machine's sound devices; nothing is played or recorded.
#include "common.h"

#define DEVICE PKG "AudioDevice"
#define AUDIO_CONTROL PKG "Controllers/AudioEndpointControl"
enum DeviceType { Input, Output, InputAndOutput };

static O devices(O audio) {
    O list = get(audio, "devices");
    if (list) return list;
    list = listOf(audio, "devices");
    struct { const char* name; int type, in, out; } all[] = {
        {"Stand-in microphone", Input, 1, 0}, {"Stand-in speaker", Output, 0, 2}, {"Stand-in headset", InputAndOutput, 1, 2}};
    for (auto& d : all) {
        O s = newState();
        puts(s, "name", d.name);
        puti(s, "type", d.type);
        puti(s, "maxInputChannels", d.in);
        puti(s, "maxOutputChannels", d.out);
        ladd(list, s);
    }
    put(audio, "input", lget(list, 0));
    put(audio, "output", lget(list, 1));
    put(audio, "ring", lget(list, 1));
    return list;
}

static O current(O t, const char* kind) {
    O audio = st(t);
    devices(audio);
    return get(audio, kind);
}

static O setCurrent(O t, const char* kind, O d, const char* channels) {
    O device = st(d);
    if (geti(device, channels) == 0) return result(InvalidArgument, "the device cannot be used for that");
    devices(st(t));
    put(st(t), kind, device);
    fire(st(t), "l:audio", "onDeviceStateChange", "(" L(DEVICE) L(TYP "AudioDeviceState") ")V", d,
         toEnum(TYP "AudioDeviceState", 0));
    return ok();
}

static void level(O t, const char* key, const char* kind, const char* event, double v) {
    putd(st(t), key, v);
    fire(st(t), "l:audio", event, "(" L(DEVICE) "D)V", wrap(DEVICE, current(t, kind)), v);
}

static O getDeviceByName(JNIEnv*, O t, O name) {
    O list = devices(st(t));
    for (int i = 0, n = lsize(list); i < n; i++)
        if (gets(lget(list, i), "name") == cstr(name)) return wrap(DEVICE, lget(list, i));
    return nullptr;
}

#define LEVEL(n, kind, event) NM(#n, "()D", +[](JNIEnv*, O t) -> jdouble { return getd(st(t), #n); }), \
    NM(#n, "(D)V", +[](JNIEnv*, O t, jdouble v) { level(t, #n, kind, event, v); })
#define CURRENT(getter, setter, kind, channels) \
    NM(getter, "()" L(DEVICE), +[](JNIEnv*, O t) -> O { return wrap(DEVICE, current(t, kind)); }), \
    NM(setter, "(" L(DEVICE) ")" RES_, +[](JNIEnv*, O t, O d) -> O { return setCurrent(t, kind, d, channels); })
#define STORE_RESULT(n, cls) NM(#n, "(" L(cls) ")" RES_, +[](JNIEnv*, O t, O v) -> O { puti(st(t), #n, enumVal(v)); return ok(); })

void registerAudio(JNIEnv* e) {
    reg(e, DEVICE, {GET_STR(name), GET_ENUM(type, TYP "AudioDeviceType"), GET_INT(maxInputChannels),
        GET_INT(maxOutputChannels)});
    reg(e, AUDIO_CONTROL, {
        PAIR_ENUM(audioEndpoint, TYP "AudioRoutingEndpoint"),
        LEVEL(micLevel, "input", "onInputLevelChange"),
        LEVEL(outputLevel, "output", "onOutputLevelChange"),
        LEVEL(ringLevel, "ring", "onRingLevelChange"),
        PAIR_ENUM(echoCancellation, TYP "EchoCancellationType"),
        PAIR_ENUM(automaticGainControl, TYP "AutomaticGainControlType"),
        PAIR_ENUM(audioSourcePreset, TYP "AudioSourcePresetType"),
        NM("audioDevices", "()" LIST_, +[](JNIEnv*, O t) -> O { return wrapList(DEVICE, devices(st(t))); }),
        PAIR_BOOL(micBoost),
        PAIR_BOOL(enableFixedSpeakerGain),
        PAIR_DBL(fixedSpeakerGain),
        STORE_RESULT(hostApi, TYP "HostAPI"),
        STORE_RESULT(resampler, TYP "AudioResampler"),
        NM("getDeviceByName", "(" STR_ ")" L(DEVICE), getDeviceByName),
        CURRENT("getCurrentInputDevice", "setCurrentInputDevice", "input", "maxInputChannels"),
        CURRENT("getCurrentOutputDevice", "setCurrentOutputDevice", "output", "maxOutputChannels"),
        CURRENT("getCurrentRingDevice", "setCurrentRingDevice", "ring", "maxOutputChannels"),
        LISTENERS("addCallStatusListener", "dropCallStatusListener", "l:audio", EVT "AudioEventsHandler"),
    });
    reg(e, PKG "Controllers/RingBackToneControl", {
        PAIR_BOOL(enable),
        NM("play", "()" RES_, +[](JNIEnv*, O t) -> O {
            if (!getb(st(t), "enable")) return result(Failure, "the ring-back tone is not enabled");
            putb(st(t), "playing", true);
            return ok(); }),
        NM("stop", "()" RES_, +[](JNIEnv*, O t) -> O {
            if (!getb(st(t), "playing")) return result(Failure, "the ring-back tone is not playing");
            putb(st(t), "playing", false);
            return ok(); }),
    });
}
