// Stand-in for the native engine zdk.jni: shared helpers of every area.
// It keeps each object's state in a java.util.HashMap and connects the accounts and calls of one
// Context to each other. It opens no sockets but for DNS, and plays, records and captures nothing.
#pragma once
#include <jni.h>
#include <string>
#include <vector>

typedef jobject O;

#define PKG "com/valnorel/zdk/"
#define CFG PKG "Configurations/"
#define TYP PKG "Types/"
#define EVT PKG "EventHandlers/"
#define L(c) "L" c ";"
#define STR_ "Ljava/lang/String;"
#define LIST_ "Ljava/util/List;"
#define RES_ L(PKG "Result")

enum Code { Ok, Failure, InvalidArgument, NoMemory, NotFound, Unsupported, NotActivated, NotInitialized };
enum Line { NA, Dialing, Failed, Ringing, Active, Held, EarlyMedia, Terminated };
enum AccStatus { AccNone, Registering, Registered, Unregistered, AccFailure, Unregistering };
enum Origin { Local = 1, Remote };

JNIEnv* E();
bool failed();                                   // a Java exception is pending
O st(O wrapper);                                 // the state a wrapper stands for (null for null)
O newState(O ctx = nullptr);                     // a new state, pointing back to ctx when given
O get(O s, const char* k);
void put(O s, const char* k, O v);
int geti(O s, const char* k, int def = 0);
void puti(O s, const char* k, int v);
long long getl(O s, const char* k);
void putl(O s, const char* k, long long v);
bool getb(O s, const char* k);
void putb(O s, const char* k, bool v);
double getd(O s, const char* k);
void putd(O s, const char* k, double v);
std::string gets(O s, const char* k);
void puts(O s, const char* k, const std::string& v);
O boxInt(int v);
O boxLong(long long v);
O boxBool(bool v);
O boxDouble(double v);
O boxFloat(float v);
O jstr(const std::string& s);
std::string cstr(O s);
int enumVal(O e);                                // its value field, -1 for null
O toEnum(const char* cls, int v);                // cls.fromInt(v)

O newList();
O copyList(O l);                                 // a new ArrayList of l's items, null for null
int lsize(O l);
O lget(O l, int i);
void ladd(O l, O v);
void lremove(O l, int i);
int lfind(O l, O v);                             // index by identity, -1 when absent
O listOf(O s, const char* k);                    // the list under k, made on first use
void lremoveSame(O s, const char* k, O v);       // removes v (by identity) from the list under k

O wrap(const char* cls, O state);                // a new wrapper over state, null for null
O wrapList(const char* cls, O states);           // a new list of wrappers
O result(int code, const char* text);
O ok();
O notRunning();
O extendedError(int id, int proto, int layer, int layerCode, const char* message);
O notFound(int proto);                           // a new ExtendedError for "not found"
int why(int code, const char* text);             // returns code, keeping text as the reason of res()
O res(int code);                                 // a Result of code with the reason last kept
O ctxOf(O s);                                    // the root state of s's context
O ctxObject(O root);                             // the Java Context of a root state
bool running(O s);
O single(O root, const char* k);                 // one state per context under k, made on first use
long long nextId(O root, const char* kind);

void listen(O s, const char* kind, O handler);   // adds a listener
void unlisten(O s, const char* kind, O handler); // drops it, by identity
void fire(O s, const char* kind, const char* method, const char* sig, ...);
std::string readFile(const std::string& path, bool* ok);
bool fileReadable(O path);
std::string uuid(bool lower, int hexDigits);     // hexDigits <= 0: a version-4 UUID
std::vector<std::string> pemBlocks(const std::string& text, const std::string& label);

// Accounts, used by calls, messages and transfers.
O reach(O root, const std::string& dest);        // the registered account dest addresses, or null
O accConfig(O acc);
O sipOf(O acc);
std::string userOf(O acc);
std::string domainOf(O acc);
int protoOf(O acc);
void reregister(O acc);                          // Registering, then Registered, with events
int unregisterAccount(O acc);
// Calls, used by accounts, conferences, transfers and video. Each operation acts on one call's
// state and returns a Code; a conference applies it to every member.
#define CALL PKG "Call"
O placeCall(O acc, const std::string& dest);
void callStatus(O call, int line);
void fireCall(O call, const char* method, const char* sig, ...);
int hangUp(O call);
int callRinging(O call);
int acceptCall(O call);
int holdCall(O call, bool on);
int sendDTMF(O call, O key);
int startRecording(O call, const std::string& file);
int stopRecording(O call);
int enableZrtp(O call, bool on);
int confirmZrtpSas(O call, bool ok);
int offerVideo(O call);
int acceptVideo(O call, bool accept);
int toggleVideoCamera(O call);
int restartVideoCapture(O call);
void sendVideoFrame(O call, jbyteArray data, int len, O format);
void startVideo(O call);                         // both sides send and receive video
void leaveConference(O call);                    // when the call ends
bool anyMember(O conf, const char* key, int value); // a member call of conf has key == value

typedef void (*Registrar)(JNIEnv*);
void reg(JNIEnv* env, const char* cls, std::vector<JNINativeMethod> methods, bool lifecycle = true);

#define NM(name, sig, ...) JNINativeMethod{(char*)name, (char*)(sig), (void*)(__VA_ARGS__)}
// Getter and setter pairs stored under the method's name; one line of a table each.
#define GET_STR(n) NM(#n, "()" STR_, +[](JNIEnv*, O t) -> O { return get(st(t), #n); })
#define SET_STR(n) NM(#n, "(" STR_ ")V", +[](JNIEnv*, O t, O v) { put(st(t), #n, v); })
#define PAIR_STR(n) GET_STR(n), SET_STR(n)
#define GET_INT(n) NM(#n, "()I", +[](JNIEnv*, O t) -> jint { return geti(st(t), #n); })
#define PAIR_INT(n) GET_INT(n), NM(#n, "(I)V", +[](JNIEnv*, O t, jint v) { puti(st(t), #n, v); })
#define GET_LONG(n) NM(#n, "()J", +[](JNIEnv*, O t) -> jlong { return getl(st(t), #n); })
#define PAIR_LONG(n) GET_LONG(n), NM(#n, "(J)V", +[](JNIEnv*, O t, jlong v) { putl(st(t), #n, v); })
#define GET_BOOL(n) NM(#n, "()Z", +[](JNIEnv*, O t) -> jboolean { return getb(st(t), #n); })
#define PAIR_BOOL(n) GET_BOOL(n), NM(#n, "(Z)V", +[](JNIEnv*, O t, jboolean v) { putb(st(t), #n, v); })
#define PAIR_DBL(n) NM(#n, "()D", +[](JNIEnv*, O t) -> jdouble { return getd(st(t), #n); }), \
    NM(#n, "(D)V", +[](JNIEnv*, O t, jdouble v) { putd(st(t), #n, v); })
#define PAIR_FLT(n) NM(#n, "()F", +[](JNIEnv*, O t) -> jfloat { return (jfloat)getd(st(t), #n); }), \
    NM(#n, "(F)V", +[](JNIEnv*, O t, jfloat v) { put(st(t), #n, boxFloat(v)); })
#define GET_ENUM(n, cls) NM(#n, "()" L(cls), +[](JNIEnv*, O t) -> O { \
    O v = get(st(t), #n); return v ? toEnum(cls, geti(st(t), #n)) : nullptr; })
#define SET_ENUM(n, cls) NM(#n, "(" L(cls) ")V", +[](JNIEnv*, O t, O v) { put(st(t), #n, v ? boxInt(enumVal(v)) : nullptr); })
#define PAIR_ENUM(n, cls) GET_ENUM(n, cls), SET_ENUM(n, cls)
#define GET_LIST(n) NM(#n, "()" LIST_, +[](JNIEnv*, O t) -> O { return copyList(get(st(t), #n)); })
#define PAIR_LIST(n) GET_LIST(n), NM(#n, "(" LIST_ ")V", +[](JNIEnv*, O t, O v) { put(st(t), #n, v); })
#define GET_OBJ(n, cls) NM(#n, "()" L(cls), +[](JNIEnv*, O t) -> O { return wrap(cls, get(st(t), #n)); })
#define SET_OBJ(n, cls) NM(#n, "(" L(cls) ")V", +[](JNIEnv*, O t, O v) { put(st(t), #n, st(v)); })
#define PAIR_OBJ(n, cls) GET_OBJ(n, cls), SET_OBJ(n, cls)
// Listener add/drop pairs.
#define LISTENERS(add, drop, kind, cls) \
    NM(add, "(" L(cls) ")V", +[](JNIEnv*, O t, O h) { listen(st(t), kind, h); }), \
    NM(drop, "(" L(cls) ")V", +[](JNIEnv*, O t, O h) { unlisten(st(t), kind, h); })
