/*
 * Maps integer transport codes to NA (0), UDP (1), TCP (2) or TLS (3) through a lookup table that
 * the static block builds from each constant's value.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 *	Transport type used by call/stream
 */
public enum TransportType {
    NA (0),

    /** UDP transport */
    UDP (1),

    /** TCP transport */
    TCP (2),

    /** TLS transport */
    TLS (3);

    private final int value;

    TransportType (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, TransportType> intToTypeMap = new HashMap<>();
    static {
        for (TransportType type : TransportType.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Any code with no constant, such as 4, returns null.
     */
    public static TransportType fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
