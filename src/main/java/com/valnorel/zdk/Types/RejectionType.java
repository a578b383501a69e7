/*
 * Decodes integer rejection codes 0 to 2 through fromInt, which reads a map that the static block
 * fills from each constant's code.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum RejectionType {
    /** Reject */
    Reject (0),

    /** Deactivated */
    Deactivated (1),

    /** Unknown */
    Unknown (2);

    private final int value;

    RejectionType (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, RejectionType> intToTypeMap = new HashMap<>();
    static {
        for (RejectionType type : RejectionType.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Codes outside 0 to 2 give null, not Unknown.
     */
    public static RejectionType fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
