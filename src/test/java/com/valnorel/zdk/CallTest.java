package com.valnorel.zdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnorel.zdk.EventHandlers.AccountEventsHandler;
import com.valnorel.zdk.EventHandlers.CallEventsHandler;
import com.valnorel.zdk.EventHandlers.CallsProviderEventsHandler;
import com.valnorel.zdk.Providers.CallsProvider;
import com.valnorel.zdk.Types.ActiveCallChange;
import com.valnorel.zdk.Types.AudioVideoCodecs;
import com.valnorel.zdk.Types.CallLineStatus;
import com.valnorel.zdk.Types.CallMediaChannel;
import com.valnorel.zdk.Types.CallRecordingFormat;
import com.valnorel.zdk.Types.CallSecurityLevel;
import com.valnorel.zdk.Types.DTMFCodes;
import com.valnorel.zdk.Types.OriginType;
import com.valnorel.zdk.Types.OwnershipChange;
import com.valnorel.zdk.Types.ResultCode;
import com.valnorel.zdk.Types.SipMethodTypes;
import com.valnorel.zdk.Types.Zrtp.ZRTPAuthTag;
import com.valnorel.zdk.Types.Zrtp.ZRTPHashAlgorithm;
import com.valnorel.zdk.Types.Zrtp.ZRTPSASEncoding;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CallTest {
    final List<String> events = new ArrayList<>();
    final Context ctx = Phones.started();
    final Account alice = Phones.registered(ctx, "1001");
    final Account bob = Phones.registered(ctx, "1002");

    CallEventsHandler recorder() {
        return new CallEventsHandler() {
            @Override
            public void onCallStatusChanged(Call call, CallStatus status) {
                events.add(call.callHandle() + " " + status.lineStatus());
            }

            @Override
            public void onCallNetworkStatistics(Call call, NetworkStatistics stats) {
                events.add("stats " + stats.callChannel());
            }

            @Override
            public void onCallDTMFReceived(Call call, DTMFCodes code) {
                events.add("dtmf " + code);
            }

            @Override
            public void onCallSecurityLevelChanged(Call call, CallMediaChannel channel, CallSecurityLevel level) {
                events.add(call.callHandle() + " " + level);
            }

            @Override
            public void onCallZrtpSuccess(Call call, String remoteUri, int port, int flags, int sasLen,
                    ZRTPSASEncoding sas, String client, ZRTPHashAlgorithm hash,
                    com.valnorel.zdk.Types.Zrtp.ZRTPCipherAlgorithm cipher, ZRTPAuthTag auth,
                    com.valnorel.zdk.Types.Zrtp.ZRTPKeyAgreement key) {
                events.add("zrtp " + remoteUri + " " + sasLen + " " + sas + " " + hash + " " + auth);
            }
        };
    }

    @Test
    void placesACallAndHangsUp() {
        CallsProvider provider = ctx.callsProvider();
        provider.addActiveCallListener(new CallsProviderEventsHandler() {
            @Override
            public void onCallsProviderActiveCallChanged(CallsProvider p, Call call) {
                events.add("active " + call.callHandle());
            }

            @Override
            public void onCallsProviderCallAdded(CallsProvider p, Call call) {
                events.add("added " + call.callHandle());
            }

            @Override
            public void onCallsProviderCallRemoved(CallsProvider p, Call call) {
                events.add("removed " + call.callHandle());
            }
        });
        alice.mediaCodecs(Arrays.asList(AudioVideoCodecs.OPUS_WIDE));
        Call[] calls = Phones.ring(alice, bob);
        Call call = calls[0];
        assertEquals(OriginType.Local, call.status().origin());
        assertEquals(CallLineStatus.Ringing, call.status().lineStatus());
        assertEquals("1002", call.calleeNumber());
        assertEquals("User 1002", call.calleeName());
        assertEquals(AudioVideoCodecs.OPUS_WIDE, call.codecInUse());
        assertEquals(AudioVideoCodecs.OPUS_WIDE, calls[1].codecInUse());
        assertEquals(2, provider.callsCount());
        assertEquals(call.callHandle(), provider.activeCall().callHandle());
        assertEquals(alice.accountID(), call.owner().accountID());
        call.setCallStatusListener(recorder());
        assertEquals(ResultCode.Ok, call.hangUp().code());
        assertEquals(0, provider.callsCount());
        assertEquals("[added 1, active 1, added 2, stats 1, 1 Terminated, removed 1, removed 2]", events.toString());
    }

    @Test
    void receivesAndAnswersACall() {
        HeaderField invite = ctx.accountProvider().createSIPHeaderField("X-Invite", Arrays.asList("1"), SipMethodTypes.Invite);
        HeaderField info = ctx.accountProvider().createSIPHeaderField("X-Info", Arrays.asList("2"), SipMethodTypes.Info);
        alice.configuration().sip().additionalHeaders(Arrays.asList(invite, info));
        bob.configuration().sip().headerDump(true);
        bob.setStatusEventListener(new AccountEventsHandler() {
            @Override
            public void onAccountSipHeaderFields(Account account, List<HeaderField> fields) {
                events.add("headers " + fields.size() + " " + fields.get(0).name());
            }

            @Override
            public void onAccountIncomingCall(Account account, Call call) {
                events.add("incoming " + call.calleeNumber() + " " + call.calleeName() + " " + call.status().origin());
            }
        });
        Call[] calls = Phones.ring(alice, bob);
        assertEquals("[headers 1 X-Invite, incoming 1001 User 1001 Remote]", events.toString());
        assertEquals(ResultCode.Ok, calls[1].ringing().code());
        assertEquals(ResultCode.Ok, calls[1].acceptCall().code());
        assertEquals(CallLineStatus.Active, calls[0].status().lineStatus());
        assertEquals(CallLineStatus.Active, calls[1].status().lineStatus());
        assertEquals(ResultCode.Failure, calls[1].acceptCall().code());
    }

    @Test
    void controlsACall() {
        Call[] calls = Phones.talk(alice, bob);
        Call call = calls[0];
        calls[1].setCallStatusListener(recorder());
        call.setCallStatusListener(recorder());
        call.held(true);
        assertTrue(call.held());
        call.held(false);
        call.muted(true);
        call.onSpeaker(true);
        assertTrue(call.muted() && call.onSpeaker());
        assertEquals(ResultCode.Ok, call.sendDTMF(DTMFCodes.Pound).code());
        assertEquals(ResultCode.Ok, calls[1].sendDTMF(DTMFCodes._7).code());
        assertEquals(ResultCode.Ok, call.playDTMFSound(DTMFCodes._1).code());
        assertEquals("[1 Held, 1 Active, dtmf Pound, dtmf _7]", events.toString());

        ctx.callsProvider().setActiveCall(calls[1], ActiveCallChange.DoNothing);
        assertEquals(calls[1].callHandle(), ctx.callsProvider().activeCall().callHandle());
        assertFalse(call.held());

        events.clear();
        alice.setStatusEventListener(new AccountEventsHandler() {
            @Override
            public void onAccountCallOwnershipChanged(Account account, Call c, OwnershipChange change) {
                events.add(c.callHandle() + " " + change);
            }
        });
        assertEquals(ResultCode.InvalidArgument, alice.relinquishCallOwnership(calls[1]).code());
        assertEquals(ResultCode.Ok, alice.relinquishCallOwnership(call).code());
        assertFalse(call.isFirstClass());
        assertEquals(ResultCode.Ok, call.notifyAccountOfOwnershipChange().code());
        assertTrue(call.isFirstClass());
        call.stopHandlingVoipPhoneCallEvents();
        call.notifyAccountOfOwnershipChange();
        assertEquals("[1 Relieve, 1 Acquire]", events.toString());
        assertEquals(1, alice.getActiveCalls().size());
    }

    @Test
    void recordsACall(@TempDir Path dir) throws Exception {
        Call[] calls = Phones.talk(alice, bob);
        Call call = calls[0];
        assertEquals(ResultCode.InvalidArgument, call.startRecording().code());
        call.recordFileName(dir.resolve("missing").resolve("call.wav").toString());
        assertEquals(ResultCode.NotFound, call.startRecording().code());
        Path wav = dir.resolve("call.wav");
        call.recordFileName(wav.toString());
        assertEquals(wav.toString(), call.recordFileName());
        assertEquals(ResultCode.Ok, call.configureCallRecordFormat(CallRecordingFormat.WAV).code());
        assertEquals(ResultCode.Ok, call.startRecording().code());
        byte[] header = Files.readAllBytes(wav);
        assertEquals(44, header.length);
        assertEquals("RIFF", new String(header, 0, 4, "US-ASCII"));
        assertEquals(ResultCode.Ok, call.stopRecording().code());
        assertEquals(ResultCode.Failure, call.stopRecording().code());
        assertEquals(ResultCode.Ok, call.startRecording().code());
        calls[1].hangUp();
        assertEquals(ResultCode.Failure, call.stopRecording().code());
    }

    @Test
    void securesACallWithZrtp() {
        alice.configuration().sip().zrtp(ctx.accountProvider().createZRTPConfiguration());
        alice.configuration().sip().zrtp().hash(Arrays.asList(ZRTPHashAlgorithm.s384));
        Call[] calls = Phones.talk(alice, bob);
        calls[0].setCallStatusListener(recorder());
        calls[1].setCallStatusListener(recorder());
        assertEquals(ResultCode.Ok, calls[0].enableZrtp(true).code());
        assertEquals(ResultCode.Ok, calls[0].confirmZrtpSas(true).code());
        assertEquals(ResultCode.Ok, calls[1].confirmZrtpSas(false).code());
        assertEquals(ResultCode.Ok, calls[0].enableZrtp(false).code());
        assertEquals("[zrtp 1002 4 sasb32 s384 hs32, 1 ZrtpUnconfirmed, zrtp 1001 4 sasb32 s256 hs32, 2 ZrtpUnconfirmed,"
                + " 1 ZrtpSrtp, 2 None, 1 None]", events.toString());
    }

    @Test
    void callRulesAndFailures() {
        Call unknown = alice.createCall("sip:9999@example.test", true, false);
        assertEquals(CallLineStatus.Failed, unknown.status().lineStatus());
        assertEquals(ResultCode.Failure, unknown.hangUp().code());
        assertEquals(0, ctx.callsProvider().callsCount());

        Call[] calls = Phones.ring(alice, bob);
        assertEquals(ResultCode.Failure, calls[0].acceptCall().code());
        assertEquals(ResultCode.Failure, calls[0].ringing().code());
        assertEquals(ResultCode.Failure, calls[1].sendDTMF(DTMFCodes._1).code());
        calls[1].recordFileName("unused.wav");
        assertEquals(ResultCode.Failure, calls[1].startRecording().code());
        assertEquals(ResultCode.Failure, calls[1].enableZrtp(true).code());
        assertEquals(ResultCode.Ok, calls[1].hangUp().code());
        assertEquals(CallLineStatus.Terminated, calls[0].status().lineStatus());
        assertEquals(ResultCode.Failure, calls[1].hangUp().code());

        ctx.stopContext();
        assertEquals(null, alice.createCall("1002", true, false));
    }

    @Test
    void activeCallRules() {
        Account carol = Phones.registered(ctx, "1003");
        Call first = Phones.talk(alice, bob)[0];
        Call second = Phones.talk(alice, carol)[0];
        ctx.callsProvider().setActiveCall(second, ActiveCallChange.HoldOthers);
        assertEquals(CallLineStatus.Held, first.status().lineStatus());
        assertEquals(CallLineStatus.Active, second.status().lineStatus());
        assertEquals(second.callHandle(), ctx.callsProvider().activeCall().callHandle());
        second.hangUp();
        assertNull(ctx.callsProvider().activeCall());
        Call third = Phones.ring(alice, carol)[0];
        assertEquals(third.callHandle(), ctx.callsProvider().activeCall().callHandle());
    }
}
