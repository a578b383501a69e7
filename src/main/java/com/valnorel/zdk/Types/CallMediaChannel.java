/*
 * Tells the audio channel (0) from the video channel (1) of a call, with a lookup from code to
 * constant.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum CallMediaChannel {
	Audio(0),
	Video(1)
	;
	
	private final int value;
	private static final HashMap<Integer, CallMediaChannel> intToTypeMap = new HashMap<Integer, CallMediaChannel>();
	
	private CallMediaChannel(int intVal) { this.value = intVal; }

	/**
	 * Any code other than 0 or 1 returns null.
	 */
	public static CallMediaChannel fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (CallMediaChannel type : CallMediaChannel.values())
            intToTypeMap.put(type.value, type);
    }
}
