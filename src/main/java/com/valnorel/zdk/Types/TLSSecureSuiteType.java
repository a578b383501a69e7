/*
 * Turns integer codes into TLS suite types, where 1 is SSL 2.0/3.0 and 2 is TLS 1.0, using a map
 * populated once from the constants.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 *	Types of secure suite for TLS layer
 */
public enum TLSSecureSuiteType {

    NA (0),

    /** SSL 2.0/3.0 */
    SSLv2_v3 (1),

    /** TLS 1.0 */
    TLSv1 (2);

    private final int value;

    TLSSecureSuiteType (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, TLSSecureSuiteType> intToTypeMap = new HashMap<>();
    static {
        for (TLSSecureSuiteType type : TLSSecureSuiteType.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * fromInt(3) returns null, since no constant carries code 3.
     */
    public static TLSSecureSuiteType fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
