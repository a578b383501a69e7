/*
 * Lists five SIP DTMF modes from NA (0) to Disabled (4), with a map from code to constant.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum DTMFTypeSIP {
	NA(0),
	Inband(1),
	RFC_2833(2),
	SIP_info_numeric(3),
	Disabled(4)
	;
	
	private final int value;
	private static final HashMap<Integer, DTMFTypeSIP> intToTypeMap = new HashMap<Integer, DTMFTypeSIP>();
	
	private DTMFTypeSIP(int intVal) { this.value = intVal; }

	/**
	 * Disabled is 4 here but 2 in DTMFTypeIAX, so codes do not carry across the two enums.
	 */
	public static DTMFTypeSIP fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (DTMFTypeSIP type : DTMFTypeSIP.values())
            intToTypeMap.put(type.value, type);
    }
}
