package com.valnorel.zdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnorel.zdk.EventHandlers.ContextEventsHandler;
import com.valnorel.zdk.Types.ActivationStatus;
import com.valnorel.zdk.Types.AudioVideoCodecs;
import com.valnorel.zdk.Types.LoggingFacility;
import com.valnorel.zdk.Types.LoggingLevel;
import com.valnorel.zdk.Types.PermissionType;
import com.valnorel.zdk.Types.ResultCode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ActivationLogTest {
    @TempDir
    Path dir;

    @Test
    void activationIsRefused() {
        Context ctx = Phones.started();
        final List<ActivationResult> results = new ArrayList<>();
        ctx.setStatusListener(new ContextEventsHandler() {
            @Override
            public void onContextActivationCompleted(Context context, ActivationResult result) {
                results.add(result);
            }
        });
        Activation activation = ctx.activation();
        assertEquals(ResultCode.Ok, activation.start("me@example.test", "pw", 1234, "00:11:22:33:44:55", "udid",
                "https://example.test", "HDD-1").code());
        assertEquals(ResultCode.Ok, activation.startSDK("sdk-key", "user", "vendor").code());
        assertEquals(2, results.size());
        ActivationResult first = results.get(0);
        assertEquals(ActivationStatus.Failed, first.status());
        assertTrue(first.reason().contains("refused"));
        assertEquals("00:11:22:33:44:55", first.mac());
        assertEquals("HDD-1", first.hddSerial());
        assertEquals("", first.certificate());
        assertEquals(ActivationStatus.Failed, results.get(1).status());
        assertEquals("", results.get(1).mac());

        assertFalse(activation.activated());
        assertFalse(activation.checkPermission(PermissionType.Video));
        assertFalse(activation.checkCodecPermission(AudioVideoCodecs.OPUS_WIDE));
        assertFalse(activation.checkHostname("example.test"));
        assertEquals(ResultCode.Failure, activation.createOfflineActivationFileSDK("k", "u", "v").code());
        assertEquals(ResultCode.Failure,
                activation.createOfflineActivationFile("e", "p", "k", "m", "u", "c", "h").code());
        assertEquals(ResultCode.Ok, activation.stop().code());

        assertEquals(ResultCode.InvalidArgument, activation.startSDK("", "user", "vendor").code());
        assertEquals(ResultCode.InvalidArgument, activation.start("", "pw", 1, "", "", "", "").code());
        assertEquals(2, results.size());
    }

    List<String> lines(String name) throws Exception {
        return Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8);
    }

    @Test
    void logsToAFile() throws Exception {
        Log log = new Context().logger();
        assertEquals(ResultCode.Ok, log.logOpen(dir.toString(), "app", LoggingLevel.Debug, 0).code());
        assertTrue(log.shouldLogFacility(LoggingFacility.Network));
        log.logMessage(LoggingLevel.Info, LoggingFacility.Network, "connected", "connect", 42, "net.c");
        assertEquals(ResultCode.Ok, log.logClose().code());
        List<String> lines = lines("app.log");
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).matches(".*Info Network connect: connected"), lines.get(0));

        log.activeFacilities(Arrays.asList(LoggingFacility.Audio, LoggingFacility.UI));
        assertEquals(Arrays.asList(LoggingFacility.UI, LoggingFacility.Audio), log.activeFacilities());
    }

    @Test
    void logMessageFiltersLevelAndFacility() throws Exception {
        Log log = new Context().logger();
        long audioOnly = 1L << 6;
        log.logOpen(dir.toString(), "", LoggingLevel.Warning, audioOnly);
        assertFalse(log.shouldLogFacility(LoggingFacility.Network));
        log.logMessage(LoggingLevel.Error, LoggingFacility.Audio, "kept", "f", 1, "a.c");
        log.logMessage(LoggingLevel.Warning, LoggingFacility.Audio, "kept too", "f", 2, "a.c");
        log.logMessage(LoggingLevel.Info, LoggingFacility.Audio, "above the level", "f", 3, "a.c");
        log.logMessage(LoggingLevel.None, LoggingFacility.Audio, "level None", "f", 4, "a.c");
        log.logMessage(LoggingLevel.Error, LoggingFacility.Network, "inactive facility", "f", 5, "a.c");
        log.logClose();
        List<String> lines = lines("zdk.log");
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).endsWith("kept") && lines.get(1).endsWith("kept too"));
    }

    @Test
    void logOpenAndCloseFailures() {
        Log log = new Context().logger();
        assertEquals(ResultCode.NotFound,
                log.logOpen(dir.resolve("missing").toString(), "app", LoggingLevel.Debug, 0).code());
        assertEquals(ResultCode.NotFound, log.logOpen(dir.toString(), "no-such-sub/app", LoggingLevel.Debug, 0).code());
        assertEquals(ResultCode.Failure, log.logClose().code());
        assertFalse(log.shouldLogFacility(LoggingFacility.Library));
    }
}
