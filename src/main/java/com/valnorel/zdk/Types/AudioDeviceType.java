/*
 * Classifies audio devices by direction: input, output, both, or unknown, coded 0 to 3.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum AudioDeviceType {
	Input(0),
	Output(1),
	InputAndOutput(2),
	Unknown(3)
	;
	
	private final int value;
	private static final HashMap<Integer, AudioDeviceType> intToTypeMap = new HashMap<Integer, AudioDeviceType>();
	
	private AudioDeviceType(int intVal) { this.value = intVal; }

	public static AudioDeviceType fromInt(int value) { return intToTypeMap.get(value); }

    static {
        // Runs once when the class is initialized and keys each constant by its code, for example
        // 2 to InputAndOutput.
        for (AudioDeviceType type : AudioDeviceType.values())
            intToTypeMap.put(type.value, type);
    }
}
