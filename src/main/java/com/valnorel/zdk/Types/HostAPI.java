/*
 * Names seven audio host API entries, with NA at zero and AAudio at six, and looks an entry up by
 * its code.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum HostAPI {
	NA(0),
	WMME(1),
	WASAPI(2),
	Pulse(3),
	CoreAudio(4),
	OpenSLES(5),
	AAudio(6)
	;
	
	private final int value;
	private static final HashMap<Integer, HostAPI> intToTypeMap = new HashMap<Integer, HostAPI>();
	
	private HostAPI(int intVal) { this.value = intVal; }

	/**
	 * fromInt(2) is WASAPI, and 7 is null.
	 */
	public static HostAPI fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (HostAPI type : HostAPI.values())
            intToTypeMap.put(type.value, type);
    }
}
