/*
 * Codes eight call line states, from NA (0) through Dialing, Ringing, Active and Held to
 * Terminated (7), and maps codes back to constants.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum CallLineStatus {
	NA(0),
	Dialing(1),
	Failed(2),
	Ringing(3),
	Active(4),
	Held(5),
	EarlyMedia(6),
	Terminated(7)
	;
	
	private final int value;
	private static final HashMap<Integer, CallLineStatus> intToTypeMap = new HashMap<Integer, CallLineStatus>();
	
	private CallLineStatus(int intVal) { this.value = intVal; }

	/**
	 * fromInt(6) is EarlyMedia, and unmapped codes return null.
	 */
	public static CallLineStatus fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (CallLineStatus type : CallLineStatus.values())
            intToTypeMap.put(type.value, type);
    }
}
