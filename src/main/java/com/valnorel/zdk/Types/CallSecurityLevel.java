/*
 * Rates call media security in four codes: None (0), unconfirmed ZRTP, ZRTP with SRTP, and SDES
 * with SRTP (3), with a lookup by code.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum CallSecurityLevel {
	None(0),
	ZrtpUnconfirmed(1),
	ZrtpSrtp(2),
	SdesSrtp(3)
	;
	
	private final int value;
	private static final HashMap<Integer, CallSecurityLevel> intToTypeMap = new HashMap<Integer, CallSecurityLevel>();
	
	private CallSecurityLevel(int intVal) { this.value = intVal; }

	/**
	 * Codes beyond 3 map to null.
	 */
	public static CallSecurityLevel fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (CallSecurityLevel type : CallSecurityLevel.values())
            intToTypeMap.put(type.value, type);
    }
}
