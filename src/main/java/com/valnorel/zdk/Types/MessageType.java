/*
 * Converts integer codes 0 to 3 into message kinds, using a table that is filled once at class
 * initialization from every constant's code.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum MessageType {
    NA (0),

    /** Simple message in plain text */
    Simple (1),

    /** MSRP */
    MSRP (2),

    /** XMPP */
    XMPP (3);

    private final int value;

    MessageType (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, MessageType> intToTypeMap = new HashMap<>();
    static {
        for (MessageType type : MessageType.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * A code with no constant, such as 7, returns null rather than NA.
     */
    public static MessageType fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
