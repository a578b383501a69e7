/*
 * Names five resampler choices, with Default at zero, and maps their integer codes back to
 * constants.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum AudioResampler {
	Default(0),
	Internal(1),
	iPhone(2),
	Speex(3),
	Webrtc(4)
	;
	
	private final int value;
	private static final HashMap<Integer, AudioResampler> intToTypeMap = new HashMap<Integer, AudioResampler>();
	
	private AudioResampler(int intVal) { this.value = intVal; }

	/**
	 * fromInt(3) returns Speex, and any code above 4 or below 0 returns null.
	 */
	public static AudioResampler fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (AudioResampler type : AudioResampler.values())
            intToTypeMap.put(type.value, type);
    }
}
