/*
 * Picks the call recording file format, WAV as zero or MP3 as one, and turns a code back into its
 * constant.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum CallRecordingFormat {
	WAV(0),
	MP3(1)
	;
	
	private final int value;
	private static final HashMap<Integer, CallRecordingFormat> intToTypeMap = new HashMap<Integer, CallRecordingFormat>();
	
	private CallRecordingFormat(int intVal) { this.value = intVal; }

	/**
	 * fromInt(1) is MP3, and other codes give null.
	 */
	public static CallRecordingFormat fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (CallRecordingFormat type : CallRecordingFormat.values())
            intToTypeMap.put(type.value, type);
    }
}
