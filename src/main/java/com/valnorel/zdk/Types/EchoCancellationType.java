/*
 * Selects echo cancellation as off, software or hardware, coded 0 to 2, the same codes that
 * AutomaticGainControlType uses.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum EchoCancellationType {
	Off(0),
	Software(1),
	Hardware(2)
	;
	
	private final int value;
	private static final HashMap<Integer, EchoCancellationType> intToTypeMap = new HashMap<Integer, EchoCancellationType>();
	
	private EchoCancellationType(int intVal) { this.value = intVal; }

	/**
	 * A code above 2 returns null.
	 */
	public static EchoCancellationType fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (EchoCancellationType type : EchoCancellationType.values())
            intToTypeMap.put(type.value, type);
    }
}
