/*
 * Audio device callbacks with empty defaults: level changes pass a double per device, state and
 * error events pass an AudioDeviceState, and open errors pass a list of devices.
 */
package com.valnorel.zdk.EventHandlers;

import com.valnorel.zdk.AudioDevice;
import com.valnorel.zdk.Types.AudioDeviceState;

import java.util.List;

public interface AudioEventsHandler {
    default void onInputLevelChange(AudioDevice audioDevice, double value){}
    default void onOutputLevelChange(AudioDevice audioDevice, double value){}
    default void onRingLevelChange(AudioDevice audioDevice, double value){}
    default void onDeviceStateChange(AudioDevice audioDevice, AudioDeviceState audioDeviceState){}
    default void onDeviceError(AudioDevice audioDevice, AudioDeviceState audioDeviceState){}
    default void onDeviceOpenError(List<AudioDevice> audioDeviceList){}
}
