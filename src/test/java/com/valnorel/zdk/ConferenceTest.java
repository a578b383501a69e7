package com.valnorel.zdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnorel.zdk.EventHandlers.CallEventsHandler;
import com.valnorel.zdk.EventHandlers.ConferenceEventsHandler;
import com.valnorel.zdk.EventHandlers.ConferenceProviderEventsHandler;
import com.valnorel.zdk.Providers.ConferenceProvider;
import com.valnorel.zdk.Types.CallLineStatus;
import com.valnorel.zdk.Types.DTMFCodes;
import com.valnorel.zdk.Types.ResultCode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class ConferenceTest {
    final List<String> events = new ArrayList<>();
    final Context ctx = Phones.started();
    final ConferenceProvider provider = ctx.conferenceProvider();
    final Account host = Phones.registered(ctx, "1001");
    final Call toB = Phones.talk(host, Phones.registered(ctx, "1002"))[0];
    final Call toC = Phones.talk(host, Phones.registered(ctx, "1003"))[0];

    {
        provider.addConferenceProviderListener(new ConferenceProviderEventsHandler() {
            @Override
            public void onConferenceAdded(ConferenceProvider p, Conference conference) {
                events.add("added " + conference.conferenceHandle());
            }

            @Override
            public void onConferenceRemoved(ConferenceProvider p, Conference conference) {
                events.add("removed " + conference.conferenceHandle());
            }
        });
    }

    @Test
    void holdsAConference() {
        toC.held(true);
        Conference conf = provider.createConference(Arrays.asList(toB, toC));
        assertEquals(CallLineStatus.Active, toC.status().lineStatus());
        assertEquals(1, provider.conferencesCount());
        assertEquals(2, provider.callsInConferences());
        assertEquals(2, conf.callsCount());
        assertTrue(provider.isCallInConference(toB.callHandle()));
        assertTrue(conf.isCallFromConference(toC.callHandle()));
        assertEquals(conf.conferenceHandle(), provider.conferenceContainingCall(toB).conferenceHandle());
        assertEquals(conf.conferenceHandle(), provider.getConference(conf.conferenceHandle()).callHandle());
        assertEquals("1002, 1003", conf.calleeNumber());
        conf.setCallStatusListener(new CallEventsHandler() {
            @Override
            public void onCallDTMFResult(Call call, Result result) {
                events.add("dtmf " + call.callHandle());
            }
        });
        assertEquals(ResultCode.Ok, conf.sendDTMF(DTMFCodes._3).code());
        assertEquals(ResultCode.Ok, conf.muteCall(toB).code());
        assertTrue(toB.muted() && !toC.muted());
        assertEquals(ResultCode.Unsupported, conf.blindTransfer("1002").code());
        assertEquals(ResultCode.Ok, conf.hangUp().code());
        assertEquals(0, provider.conferencesCount());
        assertEquals("[added 1, dtmf 1, dtmf 3, removed 1]", events.toString());
    }

    @Test
    void holdActsOnEveryMember() {
        Conference conf = provider.createConference(Arrays.asList(toB, toC));
        conf.held(true);
        assertEquals(CallLineStatus.Held, toB.status().lineStatus());
        assertEquals(CallLineStatus.Held, toC.status().lineStatus());
        assertEquals(CallLineStatus.Held, conf.status().lineStatus());
        conf.held(false);
        assertFalse(conf.held());
        assertEquals(CallLineStatus.Active, conf.status().lineStatus());
    }

    @Test
    void joiningRules() {
        Call ringing = Phones.ring(host, Phones.registered(ctx, "1004"))[0];
        assertNull(provider.createConference(Arrays.asList(toB, ringing)));
        assertNull(provider.createConference(Arrays.asList(toB, toC, toB)));
        Conference conf = provider.createConference(Arrays.asList(toB));
        provider.createConference(Arrays.asList(toC));
        assertEquals(ResultCode.Failure, conf.addCall(ringing).code());
        assertEquals(ResultCode.Failure, conf.addCall(toC).code());
        assertEquals(ResultCode.NotFound, conf.removeCall(toC, false).code());
        assertEquals(ResultCode.NotFound, conf.acquireVideoSinkMngrFromCall(toC).code());
        assertEquals(ResultCode.Ok, conf.acquireVideoSinkMngrFromCall(toB).code());
    }

    @Test
    void theConferenceEndsWithItsLastCall() {
        Conference conf = provider.createConference(Arrays.asList(toB));
        conf.setConferenceEventsListener(new ConferenceEventsHandler() {
            @Override
            public void onConferenceParticipantJoined(Conference c, Call call) {
                events.add("joined " + call.callHandle());
            }

            @Override
            public void onConferenceParticipantRemoved(Conference c, Call call) {
                events.add("left " + call.callHandle());
            }
        });
        assertEquals(ResultCode.Ok, conf.addCall(toC).code());
        assertEquals(ResultCode.Ok, conf.removeCall(toC, false).code());
        assertEquals(CallLineStatus.Active, toC.status().lineStatus());
        assertEquals(ResultCode.Ok, conf.removeCall(toB, true).code());
        assertEquals(CallLineStatus.Terminated, toB.status().lineStatus());
        assertEquals("[added 1, joined 3, left 3, left 1, removed 1]", events.toString());
    }
}
