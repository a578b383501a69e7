package com.valnorel.zdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.valnorel.zdk.Controllers.AudioEndpointControl;
import com.valnorel.zdk.Controllers.RingBackToneControl;
import com.valnorel.zdk.EventHandlers.AudioEventsHandler;
import com.valnorel.zdk.Types.AudioDeviceState;
import com.valnorel.zdk.Types.AudioDeviceType;
import com.valnorel.zdk.Types.HostAPI;
import com.valnorel.zdk.Types.ResultCode;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class AudioTest {
    final AudioEndpointControl audio = new Context().audioControls();

    @Test
    void choosesDevicesAndLevels() {
        final List<String> events = new ArrayList<>();
        audio.addCallStatusListener(new AudioEventsHandler() {
            @Override
            public void onInputLevelChange(AudioDevice device, double value) {
                events.add(device.name() + " " + value);
            }

            @Override
            public void onDeviceStateChange(AudioDevice device, AudioDeviceState state) {
                events.add(device.name() + " " + state);
            }
        });
        assertEquals(3, audio.audioDevices().size());
        assertEquals("Stand-in microphone", audio.getCurrentInputDevice().name());
        assertEquals("Stand-in speaker", audio.getCurrentRingDevice().name());
        AudioDevice headset = audio.getDeviceByName("Stand-in headset");
        assertEquals(AudioDeviceType.InputAndOutput, headset.type());
        assertEquals(2, headset.maxOutputChannels());
        assertEquals(ResultCode.Ok, audio.setCurrentInputDevice(headset).code());
        assertEquals(ResultCode.Ok, audio.setCurrentOutputDevice(headset).code());
        assertEquals("Stand-in headset", audio.getCurrentOutputDevice().name());
        audio.micLevel(0.5);
        assertEquals(0.5, audio.micLevel());
        assertEquals(ResultCode.Ok, audio.hostApi(HostAPI.Pulse).code());
        assertEquals("[Stand-in headset Active, Stand-in headset Active, Stand-in headset 0.5]", events.toString());

        RingBackToneControl ringback = new Context().ringback();
        ringback.enable(true);
        assertEquals(ResultCode.Ok, ringback.play().code());
        assertEquals(ResultCode.Ok, ringback.stop().code());
    }

    @Test
    void deviceAndRingBackFailures() {
        AudioDevice speaker = audio.getDeviceByName("Stand-in speaker");
        AudioDevice microphone = audio.getDeviceByName("Stand-in microphone");
        assertEquals(ResultCode.InvalidArgument, audio.setCurrentInputDevice(speaker).code());
        assertEquals(ResultCode.InvalidArgument, audio.setCurrentRingDevice(microphone).code());
        assertEquals("Stand-in microphone", audio.getCurrentInputDevice().name());
        assertNull(audio.getDeviceByName("Missing device"));
        RingBackToneControl ringback = new Context().ringback();
        assertEquals(ResultCode.Failure, ringback.play().code());
        assertEquals(ResultCode.Failure, ringback.stop().code());
    }
}
