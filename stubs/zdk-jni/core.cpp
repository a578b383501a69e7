// Stand-in for the native engine zdk.jni: the state model, the helpers of every area, JNI_OnLoad,
// and the small value objects (Result, ExtendedError, CallStatus, NetworkStatistics, SecureCertData,
// ActivationResult).
#include "common.h"
#include <cstdarg>
#include <filesystem>
#include <fstream>
#include <random>
#include <sstream>

static JavaVM* vm;

JNIEnv* E() {
    JNIEnv* env = nullptr;
    vm->GetEnv((void**)&env, JNI_VERSION_1_8);
    return env;
}

bool failed() { return E()->ExceptionCheck(); }

static jclass cls(const char* name) { return E()->FindClass(name); }

static jmethodID mid(const char* c, const char* name, const char* sig, bool isStatic = false) {
    JNIEnv* e = E();
    jclass k = cls(c);
    return isStatic ? e->GetStaticMethodID(k, name, sig) : e->GetMethodID(k, name, sig);
}

O st(O wrapper) {
    if (!wrapper || failed()) return nullptr;
    JNIEnv* e = E();
    jfieldID f = e->GetFieldID(e->GetObjectClass(wrapper), "nativePtr", "J");
    return (O)(intptr_t)e->GetLongField(wrapper, f);
}

O newState(O ctx) {
    if (failed()) return nullptr;
    static jmethodID init = mid("java/util/HashMap", "<init>", "()V");
    O s = E()->NewObject(cls("java/util/HashMap"), init);
    if (ctx) put(s, "ctx", ctx);
    return s;
}

O get(O s, const char* k) {
    if (!s || failed()) return nullptr;
    static jmethodID m = mid("java/util/HashMap", "get", "(Ljava/lang/Object;)Ljava/lang/Object;");
    return E()->CallObjectMethod(s, m, jstr(k));
}

void put(O s, const char* k, O v) {
    if (!s || failed()) return;
    static jmethodID m = mid("java/util/HashMap", "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    static jmethodID r = mid("java/util/HashMap", "remove", "(Ljava/lang/Object;)Ljava/lang/Object;");
    if (v) E()->CallObjectMethod(s, m, jstr(k), v);
    else E()->CallObjectMethod(s, r, jstr(k));
}

static jmethodID numberMethod(const char* name, const char* sig) { return mid("java/lang/Number", name, sig); }

int geti(O s, const char* k, int def) {
    static jmethodID m = numberMethod("intValue", "()I");
    O v = get(s, k);
    return v ? E()->CallIntMethod(v, m) : def;
}

long long getl(O s, const char* k) {
    static jmethodID m = numberMethod("longValue", "()J");
    O v = get(s, k);
    return v ? E()->CallLongMethod(v, m) : 0;
}

double getd(O s, const char* k) {
    static jmethodID m = numberMethod("doubleValue", "()D");
    O v = get(s, k);
    return v ? E()->CallDoubleMethod(v, m) : 0;
}

bool getb(O s, const char* k) {
    static jmethodID m = mid("java/lang/Boolean", "booleanValue", "()Z");
    O v = get(s, k);
    return v && E()->CallBooleanMethod(v, m);
}

std::string gets(O s, const char* k) { return cstr(get(s, k)); }

#define BOX(fn, c, sig, T) O fn(T v) { \
    if (failed()) return nullptr; \
    static jmethodID m = mid(c, "valueOf", sig, true); \
    return E()->CallStaticObjectMethod(cls(c), m, v); }
BOX(boxInt, "java/lang/Integer", "(I)Ljava/lang/Integer;", int)
BOX(boxLong, "java/lang/Long", "(J)Ljava/lang/Long;", long long)
BOX(boxBool, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", bool)
BOX(boxDouble, "java/lang/Double", "(D)Ljava/lang/Double;", double)
BOX(boxFloat, "java/lang/Float", "(F)Ljava/lang/Float;", float)

void puti(O s, const char* k, int v) { put(s, k, boxInt(v)); }
void putl(O s, const char* k, long long v) { put(s, k, boxLong(v)); }
void putb(O s, const char* k, bool v) { put(s, k, boxBool(v)); }
void putd(O s, const char* k, double v) { put(s, k, boxDouble(v)); }
void puts(O s, const char* k, const std::string& v) { put(s, k, jstr(v)); }

O jstr(const std::string& s) { return failed() ? nullptr : E()->NewStringUTF(s.c_str()); }

std::string cstr(O s) {
    if (!s || failed()) return "";
    const char* c = E()->GetStringUTFChars((jstring)s, nullptr);
    std::string r(c);
    E()->ReleaseStringUTFChars((jstring)s, c);
    return r;
}

int enumVal(O e) {
    if (!e || failed()) return -1;
    JNIEnv* env = E();
    return env->GetIntField(e, env->GetFieldID(env->GetObjectClass(e), "value", "I"));
}

O toEnum(const char* c, int v) {
    if (failed()) return nullptr;
    std::string sig = std::string("(I)L") + c + ";";
    jmethodID m = mid(c, "fromInt", sig.c_str(), true);
    return E()->CallStaticObjectMethod(cls(c), m, v);
}

O newList() {
    if (failed()) return nullptr;
    static jmethodID m = mid("java/util/ArrayList", "<init>", "()V");
    return E()->NewObject(cls("java/util/ArrayList"), m);
}

O copyList(O l) {
    if (!l || failed()) return nullptr;
    static jmethodID m = mid("java/util/ArrayList", "<init>", "(Ljava/util/Collection;)V");
    return E()->NewObject(cls("java/util/ArrayList"), m, l);
}

int lsize(O l) {
    if (!l || failed()) return 0;
    static jmethodID m = mid("java/util/List", "size", "()I");
    return E()->CallIntMethod(l, m);
}

O lget(O l, int i) {
    if (failed()) return nullptr;
    static jmethodID m = mid("java/util/List", "get", "(I)Ljava/lang/Object;");
    return E()->CallObjectMethod(l, m, i);
}

void ladd(O l, O v) {
    if (failed()) return;
    static jmethodID m = mid("java/util/List", "add", "(Ljava/lang/Object;)Z");
    E()->CallBooleanMethod(l, m, v);
}

void lremove(O l, int i) {
    if (failed()) return;
    static jmethodID m = mid("java/util/List", "remove", "(I)Ljava/lang/Object;");
    E()->CallObjectMethod(l, m, i);
}

int lfind(O l, O v) {
    for (int i = 0, n = lsize(l); i < n; i++)
        if (E()->IsSameObject(lget(l, i), v)) return i;
    return -1;
}

O listOf(O s, const char* k) {
    O l = get(s, k);
    if (!l && s) put(s, k, l = newList());
    return l;
}

void lremoveSame(O s, const char* k, O v) {
    O l = get(s, k);
    int i = lfind(l, v);
    if (i >= 0) lremove(l, i);
}

O wrap(const char* c, O state) {
    if (!state || failed()) return nullptr;
    JNIEnv* e = E();
    O tmp = e->NewGlobalRef(state);
    O w = e->NewObject(cls(c), mid(c, "<init>", "(J)V"), (jlong)(intptr_t)tmp);
    e->DeleteGlobalRef(tmp);
    return w;
}

O wrapList(const char* c, O states) {
    O l = newList();
    for (int i = 0, n = lsize(states); i < n; i++) ladd(l, wrap(c, lget(states, i)));
    return l;
}

O result(int code, const char* text) {
    O s = newState();
    puti(s, "code", code);
    puts(s, "text", text);
    return wrap(PKG "Result", s);
}

O ok() { return result(Ok, "Ok"); }
O notRunning() { return result(NotInitialized, "context is not running"); }

O extendedError(int id, int proto, int layer, int layerCode, const char* message) {
    O s = newState();
    puti(s, "id", id);
    puti(s, "q931Code", id == 404 ? 1 : 0);
    puti(s, "proto", proto);
    puti(s, "layer", layer);
    puti(s, "layerCode", layerCode);
    puts(s, "message", message);
    return wrap(PKG "ExtendedError", s);
}

O notFound(int proto) { return extendedError(404, proto, proto == 1 ? 5 : 3, 404, "Not Found"); }  // IAX or SIP

static thread_local const char* reason = "Ok";

int why(int code, const char* text) {
    reason = text;
    return code;
}

O res(int code) { return result(code, code == Ok ? "Ok" : reason); }

O ctxOf(O s) {
    O c = get(s, "ctx");
    return c ? c : s;
}

O ctxObject(O root) { return E()->NewLocalRef((O)(intptr_t)getl(root, "self")); }

bool running(O s) { return getb(ctxOf(s), "running"); }

O single(O root, const char* k) {
    O s = get(root, k);
    if (!s && root) put(root, k, s = newState(root));
    return s;
}

long long nextId(O root, const char* kind) {
    std::string k = std::string("next:") + kind;
    long long id = getl(root, k.c_str()) + 1;
    putl(root, k.c_str(), id);
    return id;
}

void listen(O s, const char* kind, O h) {
    if (h) ladd(listOf(s, kind), h);
}

void unlisten(O s, const char* kind, O h) { lremoveSame(s, kind, h); }

static void fireV(O s, const char* kind, const char* method, const char* sig, va_list args) {
    O l = copyList(get(s, kind));
    for (int i = 0, n = lsize(l); i < n && !failed(); i++) {
        O h = lget(l, i);
        jmethodID m = E()->GetMethodID(E()->GetObjectClass(h), method, sig);
        va_list a;
        va_copy(a, args);
        if (m) E()->CallVoidMethodV(h, m, a);
        va_end(a);
    }
}

void fire(O s, const char* kind, const char* method, const char* sig, ...) {
    va_list a;
    va_start(a, sig);
    fireV(s, kind, method, sig, a);
    va_end(a);
}

void fireCall(O call, const char* method, const char* sig, ...) {
    va_list a;
    va_start(a, sig);
    fireV(call, "l:call", method, sig, a);
    va_end(a);
    va_start(a, sig);
    fireV(get(call, "conf"), "l:call", method, sig, a);
    va_end(a);
}

std::string readFile(const std::string& path, bool* ok) {
    std::ifstream f(path, std::ios::binary);
    std::stringstream ss;
    std::error_code error;
    *ok = std::filesystem::is_regular_file(path, error) && f.good() && (ss << f.rdbuf(), true);
    return ss.str();
}

bool fileReadable(O path) {
    bool ok;
    readFile(cstr(path), &ok);
    return path && ok;
}

std::string uuid(bool lower, int n) {
    static std::mt19937_64 rng(std::random_device{}());
    const char* hex = lower ? "0123456789abcdef" : "0123456789ABCDEF";
    std::string r;
    if (n > 0) {
        while ((int)r.size() < n) r += hex[rng() % 16];
        return r;
    }
    for (int i = 0; i < 36; i++)
        r += i == 8 || i == 13 || i == 18 || i == 23 ? '-' : i == 14 ? '4' : i == 19 ? hex[8 + rng() % 4] : hex[rng() % 16];
    return r;
}

std::vector<std::string> pemBlocks(const std::string& text, const std::string& label) {
    std::vector<std::string> blocks;
    std::string begin = "-----BEGIN " + label + "-----", end = "-----END " + label + "-----";
    for (size_t b = text.find(begin), e; b != std::string::npos && (e = text.find(end, b)) != std::string::npos;
         b = text.find(begin, e))
        blocks.push_back(text.substr(b, e + end.size() - b));
    return blocks;
}

// A wrong name or signature leaves NoSuchMethodError pending, which fails the library's load.
void reg(JNIEnv* e, const char* c, std::vector<JNINativeMethod> ms, bool lifecycle) {
    if (failed()) return;
    if (lifecycle) {
        ms.push_back(NM("initialize", "(J)J", +[](JNIEnv* env, O, jlong p) -> jlong {
            return (jlong)(intptr_t)env->NewGlobalRef((O)(intptr_t)p); }));
        ms.push_back(NM("releaseReference", "()V", +[](JNIEnv* env, O t) {
            if (O s = st(t)) env->DeleteGlobalRef(s); }));
    }
    if (jclass k = e->FindClass(c)) e->RegisterNatives(k, ms.data(), (jint)ms.size());
}

static void registerValues(JNIEnv* e) {
    reg(e, PKG "Result", {GET_STR(text), GET_ENUM(code, TYP "ResultCode")});
    reg(e, PKG "ExtendedError", {GET_INT(id), GET_INT(q931Code), GET_ENUM(proto, TYP "ProtocolType"),
        GET_ENUM(layer, TYP "LayerType"), GET_INT(layerCode), GET_STR(message)});
    reg(e, PKG "CallStatus", {GET_ENUM(origin, TYP "OriginType"), GET_ENUM(lineStatus, TYP "CallLineStatus")});
    reg(e, PKG "NetworkStatistics", {GET_INT(callChannel), GET_INT(totalInputPackets),
        GET_INT(totalInputBytes), GET_INT(totalInputBytesPayload), GET_INT(currentInputBitrate),
        GET_INT(averageInputBitrate), GET_INT(totalOutputPackets), GET_INT(totalOutputBytes),
        GET_INT(totalOutputBytesPayload), GET_INT(currentOutputBitrate), GET_INT(averageOutputBitrate),
        GET_INT(currentInputLossPermil), GET_INT(currentInputJitterMs)});
    reg(e, PKG "SecureCertData", {GET_INT(errorMask), GET_STR(certSubject), GET_STR(certIssuer),
        GET_STR(certNotBefore), GET_STR(certNotAfter), GET_STR(expectedName), GET_STR(actualNameList),
        GET_STR(certDataPEM)});
    reg(e, PKG "ActivationResult", {GET_ENUM(status, TYP "ActivationStatus"), GET_STR(reason),
        GET_STR(certificate), GET_STR(build), GET_STR(hddSerial), GET_STR(mac), GET_STR(checksum)});
}

void registerContext(JNIEnv*);
void registerConfigurations(JNIEnv*);
void registerActivation(JNIEnv*);
void registerLog(JNIEnv*);
void registerAccounts(JNIEnv*);
void registerCalls(JNIEnv*);
void registerTransfers(JNIEnv*);
void registerConferences(JNIEnv*);
void registerMessages(JNIEnv*);
void registerAudio(JNIEnv*);
void registerVideo(JNIEnv*);
void registerDns(JNIEnv*);
void registerOsCallCoordinator(JNIEnv*);

JNIEXPORT jint JNI_OnLoad(JavaVM* v, void*) {
    vm = v;
    JNIEnv* e = E();
    for (Registrar r : {registerValues, registerContext, registerConfigurations, registerActivation,
                        registerLog, registerAccounts, registerCalls, registerTransfers,
                        registerConferences, registerMessages, registerAudio, registerVideo,
                        registerDns, registerOsCallCoordinator})
        r(e);
    return JNI_VERSION_1_8;
}
