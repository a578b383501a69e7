/*
 * Codes contact presence as Offline (0), Online (1) or Unknown (2), with a lookup from code to
 * constant.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum ContactStateType {
	Offline(0),
	Online(1),
	Unknown(2)
	;
	
	private final int value;
	private static final HashMap<Integer, ContactStateType> intToTypeMap = new HashMap<Integer, ContactStateType>();
	
	private ContactStateType(int intVal) { this.value = intVal; }

	/**
	 * Codes outside 0 to 2 return null, not Unknown.
	 */
	public static ContactStateType fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (ContactStateType type : ContactStateType.values())
            intToTypeMap.put(type.value, type);
    }
}
