// Stand-in for the native engine zdk.jni: Log, writing one line a message to dir/<prefix>.log.
#include "common.h"
#include <ctime>
#include <fstream>
#include <sys/stat.h>

static const int FacilityCount = 11;

static bool active(O s, int facility) {
    long long mask = getl(s, "mask");
    return facility >= 0 && (mask == 0 || (mask >> facility) & 1);
}

static std::string name(O e) {
    static jmethodID m = E()->GetMethodID(E()->FindClass("java/lang/Enum"), "name", "()Ljava/lang/String;");
    return e ? cstr(E()->CallObjectMethod(e, m)) : "";
}

static O logOpen(JNIEnv*, O t, O dir, O prefix, O level, jlong facilities) {
    struct stat info;
    std::string d = cstr(dir), p = cstr(prefix);
    if (stat(d.c_str(), &info) != 0 || !S_ISDIR(info.st_mode)) return result(NotFound, "no such directory");
    std::string path = d + "/" + (p.empty() ? "zdk" : p) + ".log";
    if (!std::ofstream(path, std::ios::app)) return result(NotFound, "the log file can't be opened");
    O s = st(t);
    puts(s, "file", path);
    puti(s, "level", enumVal(level));
    putl(s, "mask", facilities);
    return ok();
}

static O logClose(JNIEnv*, O t) {
    O s = st(t);
    if (!get(s, "file")) return result(Failure, "no log is open");
    put(s, "file", nullptr);
    return ok();
}

static void logMessage(JNIEnv*, O t, O level, O facility, O message, O function, jint, O) {
    O s = st(t);
    int lv = enumVal(level);
    if (!get(s, "file") || lv <= 0 || lv > geti(s, "level") || !active(s, enumVal(facility))) return;
    char when[32];
    time_t now = time(nullptr);
    strftime(when, sizeof when, "%Y-%m-%d %H:%M:%S", localtime(&now));
    std::ofstream(gets(s, "file"), std::ios::app) << when << " " << name(level) << " " << name(facility)
        << " " << cstr(function) << ": " << cstr(message) << "\n";
}

static O activeFacilities(JNIEnv*, O t) {
    O l = newList();
    for (int f = 0; f < FacilityCount; f++)
        if (active(st(t), f)) ladd(l, toEnum(TYP "LoggingFacility", f));
    return l;
}

static void setActiveFacilities(JNIEnv*, O t, O list) {
    long long mask = 0;
    for (int i = 0, n = lsize(list); i < n; i++) mask |= 1LL << enumVal(lget(list, i));
    putl(st(t), "mask", mask);
}

void registerLog(JNIEnv* e) {
    reg(e, PKG "Log", {
        NM("activeFacilities", "()" LIST_, activeFacilities),
        NM("activeFacilities", "(" LIST_ ")V", setActiveFacilities),
        NM("logOpen", "(" STR_ STR_ L(TYP "LoggingLevel") "J)" RES_, logOpen),
        NM("logMessage", "(" L(TYP "LoggingLevel") L(TYP "LoggingFacility") STR_ STR_ "I" STR_ ")V", logMessage),
        NM("logClose", "()" RES_, logClose),
        NM("shouldLogFacility", "(" L(TYP "LoggingFacility") ")Z",
           +[](JNIEnv*, O t, O f) -> jboolean { return get(st(t), "file") && active(st(t), enumVal(f)); }),
    });
}
