/*
 * Records which side a camera is on, back (1) or front (2), with NA at zero, and resolves codes to
 * constants.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum CameraSensorLocation {
	NA(0),
	Back(1),
	Front(2)
	;
	
	private final int value;
	private static final HashMap<Integer, CameraSensorLocation> intToTypeMap = new HashMap<Integer, CameraSensorLocation>();
	
	private CameraSensorLocation(int intVal) { this.value = intVal; }

	/**
	 * An unmatched code such as 3 yields null.
	 */
	public static CameraSensorLocation fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (CameraSensorLocation type : CameraSensorLocation.values())
            intToTypeMap.put(type.value, type);
    }
}
