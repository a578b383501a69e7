/*
 * Selects gain control as off, software or hardware, coded 0, 1 and 2, and looks a setting up by
 * its code.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum AutomaticGainControlType {
	Off(0),
	Software(1),
	Hardware(2)
	;
	
	private final int value;
	private static final HashMap<Integer, AutomaticGainControlType> intToTypeMap = new HashMap<Integer, AutomaticGainControlType>();
	
	private AutomaticGainControlType(int intVal) { this.value = intVal; }

	/**
	 * Any code past 2 is absent from the map and returns null.
	 */
	public static AutomaticGainControlType fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (AutomaticGainControlType type : AutomaticGainControlType.values())
            intToTypeMap.put(type.value, type);
    }
}
