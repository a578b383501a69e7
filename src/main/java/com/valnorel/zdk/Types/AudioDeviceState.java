/*
 * Codes audio device availability as four states, from Active (0) to Unknown (3), and looks a
 * state up by its code.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum AudioDeviceState {
	Active(0),
	Disabled(1),
	Unplugged(2),
	Unknown(3)
	;
	
	private final int value;
	private static final HashMap<Integer, AudioDeviceState> intToTypeMap = new HashMap<Integer, AudioDeviceState>();
	
	private AudioDeviceState(int intVal) { this.value = intVal; }

	/**
	 * A code outside 0 to 3 yields null, so the result can be null.
	 */
	public static AudioDeviceState fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (AudioDeviceState type : AudioDeviceState.values())
            intToTypeMap.put(type.value, type);
    }
}
