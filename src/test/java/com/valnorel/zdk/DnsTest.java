package com.valnorel.zdk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valnorel.zdk.EventHandlers.DNSRequestEventsHandler;
import com.valnorel.zdk.Types.ResultCode;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs a DNS server on 127.0.0.1 that knows one SRV zone, and points the engine at it. */
class DnsTest {
    static final String ZONE = "_sip._udp.example.test";
    final List<String> events = new ArrayList<>();
    DatagramSocket server;

    @BeforeEach
    void startServer() throws Exception {
        server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        System.setProperty("zdk.dnsServer", "127.0.0.1:" + server.getLocalPort());
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[512];
            try {
                while (true) {
                    DatagramPacket query = new DatagramPacket(buffer, buffer.length);
                    server.receive(query);
                    byte[] answer = answer(Arrays.copyOf(buffer, query.getLength()));
                    server.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
                }
            } catch (Exception closed) {
                // the test is over
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    @AfterEach
    void stopServer() {
        server.close();
        System.clearProperty("zdk.dnsServer");
    }

    static byte[] answer(byte[] query) throws Exception {
        int end = 12;
        StringBuilder name = new StringBuilder();
        for (int len; (len = query[end]) != 0; end += len + 1) {
            name.append(name.length() > 0 ? "." : "").append(new String(query, end + 1, len, "US-ASCII"));
        }
        end += 5;
        boolean known = name.toString().equals(ZONE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(query, 0, 2);
        out.writeShort(known ? 0x8180 : 0x8183);
        out.writeShort(1);
        out.writeShort(known ? 2 : 0);
        out.writeInt(0);
        out.write(query, 12, end - 12);
        if (known) {
            srv(out, 20, 5, 5062, "backup");
            srv(out, 10, 60, 5060, "sip1");
        }
        return bytes.toByteArray();
    }

    static void srv(DataOutputStream out, int priority, int weight, int port, String host) throws Exception {
        out.writeShort(0xC00C);
        out.writeShort(33);
        out.writeShort(1);
        out.writeInt(60);
        out.writeShort(6 + host.length() + 2 + "example.test".length() + 1);
        out.writeShort(priority);
        out.writeShort(weight);
        out.writeShort(port);
        for (String label : (host + ".example.test").split("\\.")) {
            out.writeByte(label.length());
            out.writeBytes(label);
        }
        out.writeByte(0);
    }

    DNSRequest request(Context ctx) {
        DNSRequest request = ctx.dnsRequestProvider().createDNSRequest();
        request.setStatusEventListener(new DNSRequestEventsHandler() {
            @Override
            public void onDnsResult(DNSRequest r, String result) {
                events.add(result);
            }

            @Override
            public void onDnsFailed(DNSRequest r) {
                events.add("failed " + r.query());
            }
        });
        return request;
    }

    @Test
    void looksUpSrvRecords() {
        DNSRequest request = request(Phones.started());
        assertEquals(1, request.dnsRequestHandle());
        assertEquals(null, request.query());
        assertEquals(ResultCode.Ok, request.start(ZONE).code());
        assertEquals(ZONE, request.query());
        assertEquals("[10 60 5060 sip1.example.test\n20 5 5062 backup.example.test]", events.toString());
    }

    @Test
    void failedAndEmptyLookups() {
        Context ctx = new Context();
        assertEquals(ResultCode.NotInitialized, request(ctx).start(ZONE).code());
        ctx.startContext();
        DNSRequest request = request(ctx);
        assertEquals(ResultCode.InvalidArgument, request.start("").code());
        assertEquals(ResultCode.Ok, request.start("_sip._tcp.missing.test").code());
        System.setProperty("zdk.dnsServer", "127.0.0.1:dns");  // no port number: the lookup fails
        assertEquals(ResultCode.Ok, request.start(ZONE).code());
        assertEquals("[failed _sip._tcp.missing.test, failed " + ZONE + "]", events.toString());
    }
}
