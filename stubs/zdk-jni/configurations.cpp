// Stand-in for the native engine zdk.jni: configuration objects, header fields and the certificate
// checks of EncryptionConfiguration. Configuration states hold values and nested sections only.
#include "common.h"

#define IS_EQUAL(cls) NM("isEqual", "(" L(cls) ")Z", +[](JNIEnv* e, O t, O other) -> jboolean { \
    static jmethodID m = e->GetMethodID(e->FindClass("java/util/Map"), "equals", "(Ljava/lang/Object;)Z"); \
    return other && e->CallBooleanMethod(st(t), m, st(other)); })
#define CREATE(name, cls) NM(#name, "()" L(cls), +[](JNIEnv*, O) -> O { return wrap(cls, newState()); })

static const char* CERT = "CERTIFICATE";

static O knownCertificates(O t) { return listOf(st(t), "certificates"); }

static O addPem(O t, const std::string& text) {
    std::vector<std::string> blocks = pemBlocks(text, CERT);
    if (blocks.empty()) return result(InvalidArgument, "no certificate block");
    for (const std::string& b : blocks) ladd(knownCertificates(t), jstr(b));
    return ok();
}

static O addKnownCertificate(JNIEnv*, O t, O file) {
    bool readable;
    std::string text = readFile(cstr(file), &readable);
    return file && readable ? addPem(t, text) : result(NotFound, "file not readable");
}

static O addCertificatesDirect(JNIEnv* e, O t, jbyteArray data, jint len) {
    if (!data || len < 0 || len > e->GetArrayLength(data)) return result(InvalidArgument, "bad length");
    std::string text(len, '\0');
    e->GetByteArrayRegion(data, 0, len, (jbyte*)&text[0]);
    return addPem(t, text);
}

static O globalZrtpCache(JNIEnv*, O t, O path) {
    put(st(t), "globalZrtpCache", path);
    return ok();
}

enum CertStatus { CertOk, InvalidSuite, FileError = 3, BrokenPem = 5, NoCert = 8, NoKey, UnusableCert };
static O certStatus(int v) { return toEnum(TYP "SecureCertStatus", v); }

static O evaluateCertificateTrust(JNIEnv*, O t, O, O certName) {
    bool readable;
    std::string text = readFile(cstr(certName), &readable);
    if (!certName || !readable) return certStatus(FileError);
    std::vector<std::string> blocks = pemBlocks(text, CERT);
    if (blocks.empty()) return certStatus(BrokenPem);
    O known = knownCertificates(t);
    for (int i = 0, n = lsize(known); i < n; i++)
        if (cstr(lget(known, i)) == blocks[0]) return certStatus(CertOk);
    return certStatus(UnusableCert);
}

static O verifyUserCertificate(JNIEnv*, O, O suite, O file, O) {
    if (enumVal(suite) <= 0) return certStatus(InvalidSuite);
    bool readable;
    std::string text = readFile(cstr(file), &readable);
    if (!file || !readable) return certStatus(FileError);
    if (pemBlocks(text, CERT).empty()) return certStatus(NoCert);
    for (const char* key : {"PRIVATE KEY", "RSA PRIVATE KEY", "EC PRIVATE KEY", "ENCRYPTED PRIVATE KEY"})
        if (!pemBlocks(text, key).empty()) return certStatus(CertOk);
    return certStatus(NoKey);
}

static O tlsConfig(JNIEnv*, O t) {
    O s = st(t), tls = get(s, "tlsConfig");
    if (!tls) put(s, "tlsConfig", tls = newState());
    return wrap(CFG "TLSConfiguration", tls);
}

static O userSipInstance(JNIEnv*, O t) {
    O s = st(t);
    if (!get(s, "userSipInstance")) puts(s, "userSipInstance", "<urn:uuid:" + uuid(true, 0) + ">");
    return get(s, "userSipInstance");
}

// Header fields are configuration values: the list keeps their states, so that isEqual compares them.
static void setAdditionalHeaders(JNIEnv*, O t, O fields) {
    O states = fields ? newList() : nullptr;
    for (int i = 0, n = lsize(fields); i < n; i++) ladd(states, st(lget(fields, i)));
    put(st(t), "additionalHeaders", states);
}

static O createSIPHeaderField(JNIEnv*, O, O name, O values, O method) {
    O s = newState();
    put(s, "name", name);
    put(s, "values", values);
    put(s, "method", method ? boxInt(enumVal(method)) : nullptr);
    return wrap(PKG "HeaderField", s);
}

void registerConfigurations(JNIEnv* e) {
    reg(e, CFG "ContextConfiguration", {PAIR_INT(sipPort), PAIR_INT(rtpPort), PAIR_BOOL(enableIPv6),
        NM("userSipInstance", "()" STR_, userSipInstance), PAIR_BOOL(enableSIPReliableProvisioning),
        PAIR_STR(userAgent), PAIR_INT(mediaDSCP), PAIR_INT(signalDSCP), PAIR_STR(rtpSessionName),
        PAIR_STR(rtpUsername), PAIR_STR(rtpUrl), PAIR_STR(rtpEmail)});
    reg(e, CFG "EncryptionConfiguration", {NM("tlsConfig", "()" L(CFG "TLSConfiguration"), tlsConfig),
        SET_OBJ(tlsConfig, CFG "TLSConfiguration"),
        NM("addKnownCertificate", "(" STR_ ")" RES_, addKnownCertificate),
        NM("addCertificates", "(" STR_ ")" RES_, +[](JNIEnv*, O t, O pem) -> O { return addPem(t, cstr(pem)); }),
        NM("addCertificatesDirect", "([BI)" RES_, addCertificatesDirect),
        NM("globalZrtpCache", "(" STR_ ")" RES_, globalZrtpCache),
        NM("evaluateCertificateTrust", "(" STR_ STR_ ")" L(TYP "SecureCertStatus"), evaluateCertificateTrust),
        NM("verifyUserCertificate", "(" L(TYP "TLSSecureSuiteType") STR_ STR_ ")" L(TYP "SecureCertStatus"),
           verifyUserCertificate)});
    reg(e, CFG "TLSConfiguration", {PAIR_BOOL(tlsInitialized), PAIR_BOOL(useOnlyStrongCyphers),
        PAIR_STR(domain), PAIR_STR(domainCert), PAIR_STR(domainCertPassphrase),
        PAIR_ENUM(secureSuite, TYP "TLSSecureSuiteType")});
    reg(e, CFG "AccountConfig", {PAIR_STR(userName), PAIR_STR(password), PAIR_ENUM(type, TYP "ProtocolType"),
        PAIR_INT(reregistrationTime), PAIR_OBJ(sip, CFG "SIPConfig"), PAIR_OBJ(iax, CFG "IAXConfig"),
        PAIR_STR(deviceGUID), PAIR_STR(registrationGUID), PAIR_BOOL(enableIPv6Detection),
        IS_EQUAL(CFG "AccountConfig")});
    reg(e, CFG "SIPConfig", {PAIR_STR(domain), PAIR_BOOL(useOutboundProxy), PAIR_STR(outboundProxy),
        PAIR_STR(sipInstance), PAIR_ENUM(transport, TYP "TransportType"), PAIR_STR(authUsername),
        PAIR_STR(callerID), PAIR_ENUM(rPort, TYP "RPortType"), PAIR_BOOL(enableSRTP),
        PAIR_ENUM(dtmf, TYP "DTMFTypeSIP"), PAIR_BOOL(enablePreconditions), PAIR_BOOL(enableVideoFMTP),
        PAIR_ENUM(rtcpFeedback, TYP "RTCPFeedbackType"), PAIR_OBJ(stun, CFG "StunConfig"),
        PAIR_OBJ(msrp, CFG "MSRPConfig"), PAIR_OBJ(zrtp, CFG "ZRTPConfig"), PAIR_OBJ(push, CFG "PushConfig"),
        PAIR_BOOL(enablePrivacy), PAIR_INT(keepAlive), PAIR_BOOL(headerDump),
        NM("additionalHeaders", "()" LIST_, +[](JNIEnv*, O t) -> O {
            O states = get(st(t), "additionalHeaders");
            return states ? wrapList(PKG "HeaderField", states) : nullptr; }),
        NM("additionalHeaders", "(" LIST_ ")V", setAdditionalHeaders),
        PAIR_INT(callAutoRejectTimeout), PAIR_BOOL(connectionPersistence), IS_EQUAL(CFG "SIPConfig")});
    reg(e, CFG "IAXConfig", {PAIR_STR(host), PAIR_STR(context), PAIR_STR(callerID), PAIR_STR(callerNumber),
        PAIR_ENUM(dtmf, TYP "DTMFTypeIAX"), IS_EQUAL(CFG "IAXConfig")});
    reg(e, CFG "StunConfig", {PAIR_BOOL(stunEnabled), PAIR_STR(stunServer), PAIR_INT(stunPort),
        PAIR_INT(stunRefresh), PAIR_BOOL(useDnsSrvRequests), PAIR_BOOL(allowOnPrivateAddress),
        PAIR_BOOL(allowWithPrivateSipServer), IS_EQUAL(CFG "StunConfig")});
    reg(e, CFG "ZRTPConfig", {PAIR_BOOL(enableZRTP), PAIR_LIST(hash), PAIR_LIST(cipher), PAIR_LIST(auth),
        PAIR_LIST(keyAgreement), PAIR_LIST(sasEncoding), PAIR_INT(cacheExpiry), IS_EQUAL(CFG "ZRTPConfig")});
    reg(e, CFG "MSRPConfig", {PAIR_BOOL(enableMSRP), PAIR_BOOL(enableMSRPChat), PAIR_BOOL(enableMSRPFileTransfer),
        PAIR_BOOL(useMSRPRelay), PAIR_STR(msrpRelayURL), PAIR_STR(msrpRelayUserName),
        PAIR_STR(msrpRelayPassword), PAIR_INT(msrpTcpPort), IS_EQUAL(CFG "MSRPConfig")});
    reg(e, CFG "PushConfig", {PAIR_BOOL(enabled), PAIR_BOOL(rtpMediaProxy), PAIR_ENUM(transport, TYP "TransportType"),
        PAIR_STR(uri), PAIR_STR(token), PAIR_STR(type), PAIR_STR(cid), PAIR_STR(proxy), IS_EQUAL(CFG "PushConfig")});
    reg(e, CFG "BrandingInfo", {PAIR_STR(callNavigationPage), PAIR_STR(serviceName), PAIR_STR(defaultContactImage),
        PAIR_STR(brandingImage), PAIR_STR(ringtone)});
    reg(e, PKG "HeaderField", {GET_STR(name), GET_LIST(values), GET_ENUM(method, TYP "SipMethodTypes")});
    reg(e, PKG "Providers/AccountProvider", {
        CREATE(createAccountConfiguration, CFG "AccountConfig"),
        CREATE(createMSRPConfiguration, CFG "MSRPConfig"),
        CREATE(createStunConfiguration, CFG "StunConfig"),
        CREATE(createIAXConfiguration, CFG "IAXConfig"),
        CREATE(createSIPConfiguration, CFG "SIPConfig"),
        CREATE(createZRTPConfiguration, CFG "ZRTPConfig"),
        CREATE(createPushConfiguration, CFG "PushConfig"),
        NM("createSIPHeaderField", "(" STR_ LIST_ L(TYP "SipMethodTypes") ")" L(PKG "HeaderField"),
           createSIPHeaderField)}, false);
}
