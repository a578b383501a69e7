/*
 * Maps integer codes to an ownership change (0 NA, 1 Relieve, 2 Acquire); fromInt reads a table
 * built from the constants when the class loads.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum OwnershipChange {
    NA (0),
    Relieve (1),
    Acquire (2);

    private final int value;

    OwnershipChange (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, OwnershipChange> intToTypeMap = new HashMap<>();
    static {
        for (OwnershipChange type : OwnershipChange.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Codes outside 0 to 2 return null.
     */
    public static OwnershipChange fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
