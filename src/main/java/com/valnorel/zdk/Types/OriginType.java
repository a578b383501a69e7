package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 * 	Represent b/w stream/call origin
 */
public enum OriginType {
    /**
     * NA is code 0, used when the origin is not set.
     */
    NA (0),

    /** Call/stream has been initiated by you */
    Local (1),

    /** Call/stream has be initiated externally */
    Remote (2);

    private final int value;

    OriginType (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, OriginType> intToTypeMap = new HashMap<>();
    static {
        for (OriginType type : OriginType.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Unlisted codes give null, not NA.
     */
    public static OriginType fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
