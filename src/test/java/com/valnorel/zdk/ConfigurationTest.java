package com.valnorel.zdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnorel.zdk.Configurations.AccountConfig;
import com.valnorel.zdk.Configurations.ContextConfiguration;
import com.valnorel.zdk.Configurations.EncryptionConfiguration;
import com.valnorel.zdk.Configurations.SIPConfig;
import com.valnorel.zdk.Configurations.TLSConfiguration;
import com.valnorel.zdk.Providers.AccountProvider;
import com.valnorel.zdk.Types.ResultCode;
import com.valnorel.zdk.Types.SecureCertStatus;
import com.valnorel.zdk.Types.SipMethodTypes;
import com.valnorel.zdk.Types.TLSSecureSuiteType;
import com.valnorel.zdk.Types.TransportType;
import com.valnorel.zdk.Types.Zrtp.ZRTPHashAlgorithm;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurationTest {
    static final String CERT_A = "-----BEGIN CERTIFICATE-----\nQUFB\n-----END CERTIFICATE-----\n";
    static final String CERT_B = "-----BEGIN CERTIFICATE-----\nQkJC\n-----END CERTIFICATE-----\n";
    static final String KEY = "-----BEGIN PRIVATE KEY-----\nS0VZ\n-----END PRIVATE KEY-----\n";

    @TempDir
    Path dir;

    String file(String name, String text) throws Exception {
        return Files.write(dir.resolve(name), text.getBytes(StandardCharsets.US_ASCII)).toString();
    }

    @Test
    void configuresTheContextAndItsEncryption() throws Exception {
        Context ctx = new Context();
        ContextConfiguration cfg = ctx.configuration();
        cfg.sipPort(5070);
        cfg.userAgent("softphone");
        cfg.enableIPv6(true);
        assertEquals(5070, ctx.configuration().sipPort());
        assertEquals("softphone", ctx.configuration().userAgent());
        assertTrue(ctx.configuration().enableIPv6());
        assertTrue(cfg.userSipInstance().matches("<urn:uuid:[0-9a-f-]{36}>"));
        assertEquals(cfg.userSipInstance(), ctx.configuration().userSipInstance());

        EncryptionConfiguration enc = ctx.encryptionConfiguration();
        TLSConfiguration tls = enc.tlsConfig();
        tls.domain("example.test");
        tls.secureSuite(TLSSecureSuiteType.TLSv1);
        assertEquals("example.test", enc.tlsConfig().domain());
        assertEquals(TLSSecureSuiteType.TLSv1, enc.tlsConfig().secureSuite());
        assertEquals(ResultCode.Ok, enc.addKnownCertificate(file("a.pem", CERT_A)).code());
        assertEquals(ResultCode.Ok, enc.addCertificates(CERT_B).code());
        assertEquals(SecureCertStatus.Ok, enc.evaluateCertificateTrust("example.test", file("b.pem", CERT_B)));
        assertEquals(ResultCode.Ok, enc.globalZrtpCache(dir.resolve("zrtp.cache").toString()).code());
        assertEquals(SecureCertStatus.Ok,
                enc.verifyUserCertificate(TLSSecureSuiteType.TLSv1, file("user.pem", CERT_A + KEY), "pass"));
    }

    @Test
    void configuresAnAccountThroughItsSections() {
        AccountProvider provider = new Context().accountProvider();
        AccountConfig cfg = provider.createAccountConfiguration();
        cfg.sip(provider.createSIPConfiguration());
        cfg.sip().stun(provider.createStunConfiguration());
        cfg.sip().zrtp(provider.createZRTPConfiguration());
        cfg.sip().msrp(provider.createMSRPConfiguration());
        cfg.sip().push(provider.createPushConfiguration());
        cfg.iax(provider.createIAXConfiguration());
        cfg.sip().domain("example.test");
        cfg.sip().transport(TransportType.TCP);
        cfg.sip().stun().stunServer("stun.example.test");
        cfg.sip().zrtp().hash(Arrays.asList(ZRTPHashAlgorithm.s384, ZRTPHashAlgorithm.s256));
        cfg.sip().msrp().msrpTcpPort(2855);
        cfg.sip().push().token("t0k");
        cfg.iax().host("iax.example.test");
        HeaderField header = provider.createSIPHeaderField("X-Tag", Arrays.asList("a", "b"), SipMethodTypes.Invite);
        cfg.sip().additionalHeaders(Arrays.asList(header));

        Account account = provider.createUserAccount();
        account.configuration(cfg);
        SIPConfig sip = account.configuration().sip();
        assertEquals("example.test", sip.domain());
        assertEquals(TransportType.TCP, sip.transport());
        assertEquals("stun.example.test", sip.stun().stunServer());
        assertEquals(Arrays.asList(ZRTPHashAlgorithm.s384, ZRTPHashAlgorithm.s256), sip.zrtp().hash());
        assertEquals(2855, sip.msrp().msrpTcpPort());
        assertEquals("t0k", sip.push().token());
        assertEquals("iax.example.test", account.configuration().iax().host());
        HeaderField stored = sip.additionalHeaders().get(0);
        assertEquals("X-Tag", stored.name());
        assertEquals(Arrays.asList("a", "b"), stored.values());
        assertEquals(SipMethodTypes.Invite, stored.method());
        assertNull(provider.createAccountConfiguration().sip());
    }

    @Test
    void isEqualComparesValuesAndNestedSections() {
        AccountProvider provider = new Context().accountProvider();
        AccountConfig a = provider.createAccountConfiguration();
        AccountConfig b = provider.createAccountConfiguration();
        for (AccountConfig cfg : new AccountConfig[] {a, b}) {
            cfg.userName("1001");
            cfg.sip(provider.createSIPConfiguration());
            cfg.sip().stun(provider.createStunConfiguration());
            cfg.sip().stun().stunPort(3478);
            cfg.sip().additionalHeaders(Arrays.asList(
                    provider.createSIPHeaderField("X-Tag", Arrays.asList("a"), SipMethodTypes.Invite)));
        }
        assertTrue(a.isEqual(b));
        assertTrue(a.sip().isEqual(b.sip()));
        b.sip().stun().stunPort(3479);
        assertFalse(a.isEqual(b));
        assertFalse(a.sip().stun().isEqual(b.sip().stun()));
    }

    @Test
    void certificateRules() throws Exception {
        EncryptionConfiguration enc = new Context().encryptionConfiguration();
        String missing = new File(dir.toFile(), "missing.pem").getPath();
        String noPem = file("plain.txt", "no certificate here");
        String certOnly = file("cert.pem", CERT_A);
        String directory = dir.toString();
        assertEquals(ResultCode.NotFound, enc.addKnownCertificate(missing).code());
        assertEquals(ResultCode.NotFound, enc.addKnownCertificate(directory).code());
        assertEquals(ResultCode.InvalidArgument, enc.addKnownCertificate(noPem).code());
        assertEquals(ResultCode.InvalidArgument, enc.addCertificates("nothing").code());
        byte[] both = (CERT_A + "trailing").getBytes(StandardCharsets.US_ASCII);
        assertEquals(ResultCode.InvalidArgument, enc.addCertificatesDirect(both, 20).code());
        assertEquals(SecureCertStatus.UnusableCert, enc.evaluateCertificateTrust("example.test", certOnly));
        assertEquals(ResultCode.Ok, enc.addCertificatesDirect(both, CERT_A.length()).code());
        assertEquals(SecureCertStatus.Ok, enc.evaluateCertificateTrust("example.test", certOnly));
        assertEquals(SecureCertStatus.FileError, enc.evaluateCertificateTrust("example.test", missing));
        assertEquals(SecureCertStatus.FileError, enc.evaluateCertificateTrust("example.test", directory));
        assertEquals(SecureCertStatus.BrokenPem, enc.evaluateCertificateTrust("example.test", noPem));

        assertEquals(SecureCertStatus.InvalidSuite, enc.verifyUserCertificate(TLSSecureSuiteType.NA, certOnly, ""));
        assertEquals(SecureCertStatus.FileError, enc.verifyUserCertificate(TLSSecureSuiteType.TLSv1, missing, ""));
        assertEquals(SecureCertStatus.FileError, enc.verifyUserCertificate(TLSSecureSuiteType.TLSv1, directory, ""));
        assertEquals(SecureCertStatus.NoCert,
                enc.verifyUserCertificate(TLSSecureSuiteType.TLSv1, file("key.pem", KEY), ""));
        assertEquals(SecureCertStatus.NoKey, enc.verifyUserCertificate(TLSSecureSuiteType.TLSv1, certOnly, ""));
    }
}
