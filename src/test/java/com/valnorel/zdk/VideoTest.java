/*
 * Tests the video path: global capture settings, offering and accepting video inside a call,
 * sending raw frames, and how these calls fail when the preconditions are not met. Each test gets
 * its own context and two registered accounts, 1001 and 1002. Test-local listeners write labelled
 * strings into one shared list, and the final list is compared as a whole, so the assertions also
 * check event order.
 */
package com.valnorel.zdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnorel.zdk.Controllers.VideoEndpointControl;
import com.valnorel.zdk.EventHandlers.CallEventsHandler;
import com.valnorel.zdk.EventHandlers.VideoRendererEventsHandler;
import com.valnorel.zdk.Types.CameraSensorLocation;
import com.valnorel.zdk.Types.OriginType;
import com.valnorel.zdk.Types.ResultCode;
import com.valnorel.zdk.Types.VideoFrameFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class VideoTest {
    final List<String> events = new ArrayList<>();
    final Context ctx = Phones.started();
    final VideoEndpointControl video = ctx.videoControls();
    final Account alice = Phones.registered(ctx, "1001");
    final Account bob = Phones.registered(ctx, "1002");

    /**
     * Builds a listener that prefixes each entry with the side's name, so the shared list shows
     * which end saw each video event or statistics update.
     */
    CallEventsHandler recorder(final String who) {
        return new CallEventsHandler() {
            @Override
            public void onVideoOffered(Call call) {
                events.add(who + " offered");
            }

            @Override
            public void onVideoStarted(Call call, OriginType origin) {
                events.add(who + " started " + origin);
            }

            @Override
            public void onVideoFormatSelected(Call call, OriginType origin, int width, int height, float fps) {
                events.add(who + " format " + width + "x" + height + "@" + fps);
            }

            @Override
            public void onCallNetworkStatistics(Call call, NetworkStatistics stats) {
                events.add(who + " stats " + stats.totalOutputPackets() + " " + stats.totalOutputBytes());
            }
        };
    }

    /**
     * Records the length of each delivered frame buffer, its dimensions and its stride, so a test
     * can check how a sent frame arrives at the far end.
     */
    VideoRendererEventsHandler renderer() {
        return new VideoRendererEventsHandler() {
            @Override
            public void onVideoFrameReceived(byte[] buffer, int width, int height, int stride) {
                events.add("frame " + buffer.length + " " + width + "x" + height + " " + stride);
            }
        };
    }

    @Test
    void videoInACall() {
        // Capture settings go through the context-wide controller before any call exists. The
        // 320x240 at 30 fps set here is the format that both sides later report.
        assertEquals(ResultCode.Ok, video.setFormat(320, 240, 30f).code());
        assertEquals(ResultCode.Ok, video.setBitrate(256).code());
        assertEquals(ResultCode.Ok, video.startCapture(false).code());
        assertEquals(ResultCode.Ok, video.restartCamera().code());
        assertEquals(ResultCode.Ok, video.toggleCamera().code());
        // After the toggle the camera is Front. Toggling again through the call later switches it
        // to Back.
        assertEquals(CameraSensorLocation.Front, video.getCameraLocation());
        Call[] calls = Phones.talk(alice, bob);
        calls[0].setCallStatusListener(recorder("alice"));
        calls[1].setCallStatusListener(recorder("bob"));
        calls[1].setVideoRendererNotificationsListener(renderer());
        assertEquals(ResultCode.Ok, calls[0].offerVideo().code());
        assertEquals(ResultCode.Ok, calls[1].acceptVideo(true).code());
        assertTrue(calls[0].hasVideo(OriginType.Local) && calls[0].hasVideo(OriginType.Remote));
        assertTrue(calls[1].videoCallInfo().anyStarted());
        // Only 60 of the 100 bytes are sent. Bob's renderer receives a 60-byte buffer at 320x240
        // with stride 1280, which is 320 pixels times 4 bytes per RGBA pixel.
        calls[0].sendVideoFrame(new byte[100], 60, VideoFrameFormat.RGBA);
        for (int len : new int[] {64, -1}) {  // past the end, negative: nothing delivered or counted
            assertThrows(ArrayIndexOutOfBoundsException.class,
                    () -> calls[0].sendVideoFrame(new byte[16], len, VideoFrameFormat.RGBA));
        }
        assertThrows(NullPointerException.class, () -> calls[0].sendVideoFrame(null, 0, VideoFrameFormat.RGBA));
        assertEquals(ResultCode.Ok, calls[0].videoToggleCamera().code());
        assertEquals(CameraSensorLocation.Back, calls[0].videoGetCameraLocation());
        assertEquals(ResultCode.Ok, calls[0].restartVideoCapture().code());
        calls[0].hangUp();
        // Bob's offer and start events come before Alice's. The single statistics entry, 1 packet
        // and 60 bytes, shows that only the one valid frame was counted.
        assertEquals("[bob offered, bob started Local, bob started Remote, bob format 320x240@30.0, alice started Local,"
                + " alice started Remote, alice format 320x240@30.0, frame 60 320x240 1280, alice stats 1 60]", events.toString());
        assertEquals(ResultCode.Ok, video.stopCapture().code());
    }

    @Test
    void callWithVideoFromTheDefaultAccount() {
        ctx.accountProvider().setAsDefaultAccount(alice);
        Call call = ctx.callsProvider().createCallWithDefaultAccount("1002", true);
        // The call goes out from Alice, the default account, to 1002, and Bob answers his only
        // active call.
        bob.getActiveCalls().get(0).acceptCall();
        assertTrue(call.hasVideo(OriginType.Remote));
        VideoCallInfo info = call.videoCallInfo();
        assertTrue(info.outStarted() && info.incStarted());
        // A conference built from this call reports outgoing video as started.
        assertTrue(ctx.conferenceProvider().createConference(Arrays.asList(call)).videoCallInfo().outStarted());
        // Turning local video off through the info object changes what the call reports, so this
        // object is not a detached snapshot.
        info.start(OriginType.Local, false);
        assertFalse(call.hasVideo(OriginType.Local));
    }

    @Test
    void videoFailures() {
        assertEquals(ResultCode.InvalidArgument, video.setFormat(0, 480, 15f).code());
        assertEquals(ResultCode.InvalidArgument, video.setBitrate(0).code());
        // Stopping or restarting before any capture has started fails, and starting capture while
        // it is already running also fails.
        assertEquals(ResultCode.Failure, video.stopCapture().code());
        assertEquals(ResultCode.Failure, video.restartCamera().code());
        video.startCapture(true);
        assertEquals(ResultCode.Failure, video.startCapture(true).code());

        Call[] calls = Phones.ring(alice, bob);
        // Video cannot be offered while the call is still ringing, and after answering it cannot
        // be accepted because nothing has been offered.
        assertEquals(ResultCode.Failure, calls[0].offerVideo().code());
        calls[1].acceptCall();
        calls[1].setVideoRendererNotificationsListener(renderer());
        assertEquals(ResultCode.Failure, calls[1].acceptVideo(true).code());
        // This frame is sent on a call with no video, and the empty list at the end shows it never
        // reached Bob's renderer.
        calls[0].sendVideoFrame(new byte[10], 10, VideoFrameFormat.YUV420p);
        assertEquals(ResultCode.Failure, calls[0].restartVideoCapture().code());
        calls[0].offerVideo();
        // Declining local video still accepts the offer, but Bob ends up with no local stream.
        assertEquals(ResultCode.Ok, calls[1].acceptVideo(false).code());
        assertFalse(calls[1].hasVideo(OriginType.Local));
        assertEquals("[]", events.toString());
    }
}
