// Stand-in for the native engine zdk.jni: the OS call coordinator, a stand-in for the phone OS's call
// manager. It asks calls to hold and resume when they compete; it raises no accept, reject or end
// requests, which come from a person at the OS's call screen.
#include "common.h"

#define COORDINATOR PKG "OSCallCoordinator"
#define REPRESENTATIVE PKG "OSCallRepresentative"
#define REQUEST_SIG "(" L(COORDINATOR) L(TYP "OriginType") ")V"
enum RepState { Idle, RepActive, RepHeld, RepEnded };
static const int OriginLocal = 1;

static O request(O t, O number) {
    if (cstr(number).empty()) return nullptr;
    O coordinator = st(t), rep = newState(ctxOf(coordinator));
    put(rep, "coordinator", coordinator);
    ladd(listOf(coordinator, "representatives"), rep);
    return wrap(REPRESENTATIVE, rep);
}

static void ask(O rep, const char* method) {
    O coordinator = get(rep, "coordinator");
    fire(rep, "l:os", method, REQUEST_SIG, wrap(COORDINATOR, coordinator), toEnum(TYP "OriginType", OriginLocal));
}

static void notifyCallActive(JNIEnv* e, O t) {
    O rep = st(t), reps = copyList(get(get(rep, "coordinator"), "representatives"));
    puti(rep, "state", RepActive);
    for (int i = 0, n = lsize(reps); i < n; i++)
        if (!e->IsSameObject(lget(reps, i), rep) && geti(lget(reps, i), "state") == RepActive) ask(lget(reps, i), "onHoldCallRequest");
}

static void notifyCallHeld(JNIEnv*, O t) {
    O rep = st(t);
    puti(rep, "state", RepHeld);
    putl(rep, "heldAt", nextId(ctxOf(rep), "hold"));
}

static void notifyCallEnded(JNIEnv*, O t) {
    O rep = st(t), reps = copyList(get(get(rep, "coordinator"), "representatives")), latest = nullptr;
    puti(rep, "state", RepEnded);
    for (int i = 0, n = lsize(reps); i < n; i++) {
        O other = lget(reps, i);
        if (geti(other, "state") == RepActive) return;
        if (geti(other, "state") == RepHeld && (!latest || getl(other, "heldAt") > getl(latest, "heldAt"))) latest = other;
    }
    if (latest) ask(latest, "onResumeCallRequest");
}

void registerOsCallCoordinator(JNIEnv* e) {
    reg(e, COORDINATOR, {
        NM("requestNewOutgoingCall", "(" STR_ L(TYP "CallMediaChannel") L(CFG "BrandingInfo") ")" L(REPRESENTATIVE),
           +[](JNIEnv*, O t, O number, O, O) -> O { return request(t, number); }),
        NM("requestNewIncomingCall", "(" STR_ STR_ STR_ L(TYP "CallMediaChannel") "I" L(CFG "BrandingInfo") ")" L(REPRESENTATIVE),
           +[](JNIEnv*, O t, O number, O, O, O, jint, O) -> O { return request(t, number); }),
    });
    reg(e, REPRESENTATIVE, {
        NM("notifyCallActive", "()V", notifyCallActive),
        NM("notifyCallHeld", "()V", notifyCallHeld),
        NM("notifyCallEnded", "()V", notifyCallEnded),
        LISTENERS("setOSCallCoordinatorEventListener", "dropOSCallCoordinatorEventListener", "l:os",
                  EVT "OSCallCordinatorEventsHandler"),
    });
}
