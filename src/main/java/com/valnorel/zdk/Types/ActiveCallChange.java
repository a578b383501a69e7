/*
 * Encodes the two choices passed to CallsProvider.setActiveCall, with HoldOthers as zero and
 * DoNothing as one.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum ActiveCallChange {
	HoldOthers(0),
	DoNothing(1)
	;
	
	private final int value;
	private static final HashMap<Integer, ActiveCallChange> intToTypeMap = new HashMap<Integer, ActiveCallChange>();
	
	/**
	 * An enum constructor cannot touch the static map, so the static block fills the map after all
	 * constants exist.
	 */
	private ActiveCallChange(int intVal) { this.value = intVal; }

	public static ActiveCallChange fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (ActiveCallChange type : ActiveCallChange.values())
            intToTypeMap.put(type.value, type);
    }
}
