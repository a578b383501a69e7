/*
 * Gives each activation option a distinct power-of-two code, with None as zero.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum ActivationFlags {
	None(0),
	Reserved1(1),
	SkipChecksumVerification(2),
	CheckOnlineOnly(4),
	Reserved2(8),
	UseV4Certificate(16),
	WaitToComplete(32)
	;
	
	private final int value;
	private static final HashMap<Integer, ActivationFlags> intToTypeMap = new HashMap<Integer, ActivationFlags>();
	
	private ActivationFlags(int intVal) { this.value = intVal; }

	/**
	 * Matches single codes only. fromInt(4) is CheckOnlineOnly, but a combined value such as 2|4 =
	 * 6 has no key and returns null.
	 */
	public static ActivationFlags fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (ActivationFlags type : ActivationFlags.values())
            intToTypeMap.put(type.value, type);
    }
}
