package com.valnorel.zdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.valnorel.zdk.EventHandlers.OSCallCordinatorEventsHandler;
import com.valnorel.zdk.Types.CallMediaChannel;
import com.valnorel.zdk.Types.OriginType;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class OSCallCoordinatorTest {
    final List<String> events = new ArrayList<>();

    OSCallRepresentative listened(OSCallRepresentative rep, final String name) {
        rep.setOSCallCoordinatorEventListener(new OSCallCordinatorEventsHandler() {
            @Override
            public void onHoldCallRequest(OSCallCoordinator coordinator, OriginType origin) {
                events.add("hold " + name);
            }

            @Override
            public void onResumeCallRequest(OSCallCoordinator coordinator, OriginType origin) {
                events.add("resume " + name);
            }
        });
        return rep;
    }

    @Test
    void coordinatesCallsWithTheOs() {
        OSCallCoordinator os = new Context().osCallCoordinator();
        OSCallRepresentative first = listened(os.requestNewOutgoingCall("1002", CallMediaChannel.Audio, null), "first");
        OSCallRepresentative second = listened(
                os.requestNewIncomingCall("1003", "Carol", "work", CallMediaChannel.Audio, 1, null), "second");
        first.notifyCallActive();
        second.notifyCallActive();
        first.notifyCallHeld();
        second.notifyCallEnded();
        assertEquals("[hold first, resume first]", events.toString());
    }

    @Test
    void anEmptyNumberGivesNoRepresentative() {
        OSCallCoordinator os = new Context().osCallCoordinator();
        assertNull(os.requestNewOutgoingCall("", CallMediaChannel.Audio, null));
        assertNull(os.requestNewIncomingCall("", "n", "l", CallMediaChannel.Video, 0, null));
    }
}
