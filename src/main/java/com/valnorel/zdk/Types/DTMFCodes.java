/*
 * Numbers seventeen DTMF keys. Each digit constant carries its own digit as its code, and
 * Asterisk, Pound, A to D and Backslash follow at 10 to 16.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum DTMFCodes {
	_0(0),
	_1(1),
	_2(2),
	_3(3),
	_4(4),
	_5(5),
	_6(6),
	_7(7),
	_8(8),
	_9(9),
	Asterisk(10),
	Pound(11),
	A(12),
	B(13),
	C(14),
	D(15),
	Backslash(16)
	;
	
	private final int value;
	private static final HashMap<Integer, DTMFCodes> intToTypeMap = new HashMap<Integer, DTMFCodes>();
	
	private DTMFCodes(int intVal) { this.value = intVal; }

	/**
	 * fromInt(7) is _7, and fromInt(11) is Pound.
	 */
	public static DTMFCodes fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (DTMFCodes type : DTMFCodes.values())
            intToTypeMap.put(type.value, type);
    }
}
