/*
 * Drives call transfer between three registered accounts through the call API and checks the
 * results, line states and transfer events. JUnit builds a fresh instance for each test, so each
 * one starts with a new context, three accounts and a call already set up between 1001 and 1002.
 * One listener is attached to both ends of that call, so events from either side land in a single
 * list in arrival order. Each test compares that list's string form with the exact event sequence.
 */
package com.valnorel.zdk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valnorel.zdk.EventHandlers.CallEventsHandler;
import com.valnorel.zdk.Types.CallLineStatus;
import com.valnorel.zdk.Types.ResultCode;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TransferTest {
    final List<String> events = new ArrayList<>();
    final Context ctx = Phones.started();
    final Account a = Phones.registered(ctx, "1001");
    final Account b = Phones.registered(ctx, "1002");
    final Account c = Phones.registered(ctx, "1003");
    final Call[] ab = Phones.talk(a, b);

    {
        CallEventsHandler recorder = new CallEventsHandler() {
            @Override
            public void onCallTransferStarted(Call call, String uri, String callId, String from) {
                events.add("started " + call.callHandle() + " " + uri + " " + callId + " " + from);
            }

            @Override
            public void onCallTransferSucceeded(Call call) {
                events.add("succeeded " + call.callHandle());
            }

            @Override
            public void onCallTransferFailure(Call call, ExtendedError error) {
                events.add("failure " + call.callHandle() + " " + error.layerCode());
            }
        };
        ab[0].setCallStatusListener(recorder);
        ab[1].setCallStatusListener(recorder);
    }

    @Test
    void blindTransferAccepted() {
        final Call[] rung = new Call[1];
        c.setStatusEventListener(new com.valnorel.zdk.EventHandlers.AccountEventsHandler() {
            @Override
            public void onAccountIncomingCall(Account account, Call call) {
                rung[0] = call;
            }
        });
        // After the transfer is requested and accepted, 1003's incoming-call callback records the
        // new call and its callee number reads 1001.
        assertEquals(ResultCode.Ok, ab[1].blindTransfer("1003").code());
        assertEquals(ResultCode.Ok, ab[0].acceptCallTransfer().code());
        assertEquals("[started 1 1003 2 1002, succeeded 2]", events.toString());
        assertEquals("1001", rung[0].calleeNumber());
        assertEquals(CallLineStatus.Terminated, ab[0].status().lineStatus());
        assertEquals(CallLineStatus.Terminated, ab[1].status().lineStatus());
        // Once the transfer has completed and both lines are terminated, a second accept returns
        // Failure.
        assertEquals(ResultCode.Failure, ab[0].acceptCallTransfer().code());
    }

    @Test
    void blindTransferRejected() {
        ab[1].blindTransfer("1003");
        assertEquals(ResultCode.Ok, ab[0].rejectCallTransfer().code());
        // A rejected transfer leaves the first end held and records failure code 603, and there is
        // then nothing left to reject.
        assertEquals(CallLineStatus.Held, ab[0].status().lineStatus());
        assertEquals("[started 1 1003 2 1002, failure 2 603]", events.toString());
        assertEquals(ResultCode.Failure, ab[0].rejectCallTransfer().code());
    }

    @Test
    void attendedTransferHangsUpTheOtherCall() {
        // A second call from 1002 to 1003 is the consultation leg that the attended transfer joins
        // to 1001.
        Call bc = Phones.talk(b, c)[0];
        assertEquals(ResultCode.Ok, ab[1].attendedTransfer(bc).code());
        assertEquals(ResultCode.Ok, ab[0].acceptCallTransfer().code());
        assertEquals(CallLineStatus.Terminated, bc.status().lineStatus());
        assertEquals(CallLineStatus.Ringing, a.getActiveCalls().get(0).status().lineStatus());
        assertEquals("[started 1 1003 2 1002, succeeded 2]", events.toString());
    }

    @Test
    void transferFailures() {
        // An empty target is refused at once and records no event, so the expected list begins
        // with the 9999 attempt.
        assertEquals(ResultCode.InvalidArgument, ab[1].blindTransfer("").code());
        ab[1].blindTransfer("9999");
        assertEquals(ResultCode.Ok, ab[0].acceptCallTransfer().code());
        // The transfer to 9999 fails with 404 after being accepted, and the original call stays
        // active.
        assertEquals(CallLineStatus.Active, ab[0].status().lineStatus());
        assertEquals("[started 1 9999 2 1002, failure 2 404]", events.toString());
        Call ringing = Phones.ring(a, c)[0];
        // A call that is still ringing cannot be transferred.
        assertEquals(ResultCode.Failure, ringing.blindTransfer("1002").code());
    }
}
