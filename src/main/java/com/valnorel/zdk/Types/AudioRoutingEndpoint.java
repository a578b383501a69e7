/*
 * Lists seven audio routing targets coded 0 to 6, Default first, and resolves a code to its
 * constant through a map built once.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum AudioRoutingEndpoint {
	Default(0),
	Earpiece(1),
	Speakerphone(2),
	Bluetooth(3),
	BluetoothWithNoiseAndEchoCancellation(4),
	WiredHeadset(5),
	WiredHeadsetSpeakerOnly(6)
	;
	
	private final int value;
	private static final HashMap<Integer, AudioRoutingEndpoint> intToTypeMap = new HashMap<Integer, AudioRoutingEndpoint>();
	
	private AudioRoutingEndpoint(int intVal) { this.value = intVal; }

	/**
	 * fromInt(4) gives BluetoothWithNoiseAndEchoCancellation, and 7 gives null.
	 */
	public static AudioRoutingEndpoint fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (AudioRoutingEndpoint type : AudioRoutingEndpoint.values())
            intToTypeMap.put(type.value, type);
    }
}
