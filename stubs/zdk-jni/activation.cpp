// Stand-in for the native engine zdk.jni: Activation, with a licence-server stand-in that always
// refuses. Nothing here, or anywhere else in the stand-in, makes activation succeed.
#include "common.h"

static const int ActivationFailed = 3;

static O refuse(O t, O mac, O hddSerial) {
    O r = newState();
    puti(r, "status", ActivationFailed);
    puts(r, "reason", "the activation server refused the activation (licence-server stand-in)");
    for (const char* k : {"certificate", "build", "checksum"}) puts(r, k, "");
    put(r, "mac", mac ? mac : jstr(""));
    put(r, "hddSerial", hddSerial ? hddSerial : jstr(""));
    O root = ctxOf(st(t));
    fire(root, "l:ctx", "onContextActivationCompleted", "(" L(PKG "Context") L(PKG "ActivationResult") ")V",
         ctxObject(root), wrap(PKG "ActivationResult", r));
    return ok();
}

static O start(JNIEnv*, O t, O email, O, jint, O mac, O, O, O hddSerial) {
    if (cstr(email).empty()) return result(InvalidArgument, "empty email");
    return refuse(t, mac, hddSerial);
}

static O startSDK(JNIEnv*, O t, O key, O, O) {
    if (cstr(key).empty()) return result(InvalidArgument, "empty key");
    return refuse(t, nullptr, nullptr);
}

static O offlineRefused() { return result(Failure, "refused: the activation server refused (licence-server stand-in)"); }

void registerActivation(JNIEnv* e) {
    reg(e, PKG "Activation", {
        NM("activated", "()Z", +[](JNIEnv*, O) -> jboolean { return false; }),
        NM("start", "(" STR_ STR_ "I" STR_ STR_ STR_ STR_ ")" RES_, start),
        NM("startSDK", "(" STR_ STR_ STR_ ")" RES_, startSDK),
        NM("stop", "()" RES_, +[](JNIEnv*, O) -> O { return ok(); }),
        NM("checkPermission", "(" L(TYP "PermissionType") ")Z", +[](JNIEnv*, O, O) -> jboolean { return false; }),
        NM("checkCodecPermission", "(" L(TYP "AudioVideoCodecs") ")Z", +[](JNIEnv*, O, O) -> jboolean { return false; }),
        NM("checkHostname", "(" STR_ ")Z", +[](JNIEnv*, O, O) -> jboolean { return false; }),
        NM("createOfflineActivationFile", "(" STR_ STR_ STR_ STR_ STR_ STR_ STR_ ")" RES_,
           +[](JNIEnv*, O, O, O, O, O, O, O, O) -> O { return offlineRefused(); }),
        NM("createOfflineActivationFileSDK", "(" STR_ STR_ STR_ ")" RES_,
           +[](JNIEnv*, O, O, O, O) -> O { return offlineRefused(); }),
    });
}
