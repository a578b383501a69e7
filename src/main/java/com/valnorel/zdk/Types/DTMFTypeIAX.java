/*
 * Lists four IAX DTMF modes, coded NA (0), Inband, Disabled and Outband (3), with a lookup by
 * code.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum DTMFTypeIAX {
	NA(0),
	Inband(1),
	Disabled(2),
	Outband(3)
	;
	
	private final int value;
	private static final HashMap<Integer, DTMFTypeIAX> intToTypeMap = new HashMap<Integer, DTMFTypeIAX>();
	
	private DTMFTypeIAX(int intVal) { this.value = intVal; }

	/**
	 * Unmapped codes give null rather than NA.
	 */
	public static DTMFTypeIAX fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (DTMFTypeIAX type : DTMFTypeIAX.values())
            intToTypeMap.put(type.value, type);
    }
}
