/*
 * Converts integer codes 0 to 3 into secure user configuration kinds; the static block indexes
 * every constant by its code, so fromInt is one map lookup.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 * 	Types of SDK secure user configuration
 */
public enum SecureUserConfigType {
    ClientOnly (0),
    Common (1),
    Dedicated (2),
    Generated (3);

    private final int value;

    SecureUserConfigType (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, SecureUserConfigType> intToTypeMap = new HashMap<>();
    static {
        for (SecureUserConfigType type : SecureUserConfigType.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Any other code returns null.
     */
    public static SecureUserConfigType fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
