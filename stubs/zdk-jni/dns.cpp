// Stand-in for the native engine zdk.jni: DNS SRV requests, answered by the system resolver, or by the
// server named in the Java system property zdk.dnsServer (host:port), which keeps tests on this machine.
#include "common.h"
#include <algorithm>
#include <arpa/inet.h>
#include <arpa/nameser.h>
#include <cstdlib>
#include <netinet/in.h>
#include <resolv.h>
#include <tuple>

#define REQUEST PKG "DNSRequest"

static std::string property(const char* name) {
    JNIEnv* e = E();
    jclass system = e->FindClass("java/lang/System");
    jmethodID m = e->GetStaticMethodID(system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    return cstr(e->CallStaticObjectMethod(system, m, jstr(name)));
}

// The SRV records of zone as lines "priority weight port target", by priority; empty when none.
static std::string lookup(const std::string& zone) {
    struct __res_state res {};
    if (res_ninit(&res) != 0) return "";
    std::string server = property("zdk.dnsServer");
    size_t colon = server.rfind(':');
    if (!server.empty()) {
        sockaddr_in addr {};
        addr.sin_family = AF_INET;
        addr.sin_port = htons(colon == std::string::npos ? 53 : std::atoi(server.substr(colon + 1).c_str()));
        inet_pton(AF_INET, server.substr(0, colon).c_str(), &addr.sin_addr);
        res.nsaddr_list[0] = addr;
        res.nscount = 1;
    }
    unsigned char answer[4096];
    int len = res_nquery(&res, zone.c_str(), ns_c_in, ns_t_srv, answer, sizeof answer);
    res_nclose(&res);
    ns_msg msg;
    if (len < 0 || ns_initparse(answer, len, &msg) != 0) return "";
    std::vector<std::tuple<int, int, int, std::string>> records;
    for (int i = 0, n = ns_msg_count(msg, ns_s_an); i < n; i++) {
        ns_rr rr;
        char target[NS_MAXDNAME];
        if (ns_parserr(&msg, ns_s_an, i, &rr) != 0 || ns_rr_type(rr) != ns_t_srv || ns_rr_rdlen(rr) < 7) continue;
        const unsigned char* d = ns_rr_rdata(rr);
        if (dn_expand(ns_msg_base(msg), ns_msg_end(msg), d + 6, target, sizeof target) < 0) continue;
        records.emplace_back(ns_get16(d), ns_get16(d + 2), ns_get16(d + 4), target);
    }
    std::stable_sort(records.begin(), records.end(), [](auto& a, auto& b) { return std::get<0>(a) < std::get<0>(b); });
    std::string text;
    for (auto& [priority, weight, port, target] : records)
        text += (text.empty() ? "" : "\n") + std::to_string(priority) + " " + std::to_string(weight) + " " +
                std::to_string(port) + " " + target;
    return text;
}

static O start(JNIEnv*, O t, O zone) {
    O request = st(t);
    if (!running(request)) return notRunning();
    if (cstr(zone).empty()) return result(InvalidArgument, "empty zone");
    put(request, "query", zone);
    std::string text = lookup(cstr(zone));
    if (text.empty()) fire(request, "l:dns", "onDnsFailed", "(" L(REQUEST) ")V", t);
    else fire(request, "l:dns", "onDnsResult", "(" L(REQUEST) STR_ ")V", t, jstr(text));
    return ok();
}

void registerDns(JNIEnv* e) {
    reg(e, PKG "Providers/DNSRequestProvider", {
        NM("createDNSRequest", "()" L(REQUEST), +[](JNIEnv*, O t) -> O {
            O root = ctxOf(st(t)), request = newState(root);
            putl(request, "dnsRequestHandle", nextId(root, "dnsRequest"));
            return wrap(REQUEST, request); }),
    });
    reg(e, REQUEST, {
        GET_LONG(dnsRequestHandle),
        GET_STR(query),
        NM("start", "(" STR_ ")" RES_, start),
        LISTENERS("setStatusEventListener", "dropStatusEventListener", "l:dns", EVT "DNSRequestEventsHandler"),
    });
}
