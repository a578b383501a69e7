package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 * 	Represents what type of rport connectivity is supported by SIP server
 */
public enum RPortType {
    /** Rport is not supported */
    No (0),

    /** Rport is supported for Contact header only */
    Signaling (1),

    /** Rport is supported for both Contact & SDP */
    SignalingAndMedia (2);

    /**
     * The int code is the key fromInt looks up; the codes run from No at 0 up to SignalingAndMedia
     * at 2.
     */
    private final int value;

    RPortType (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, RPortType> intToTypeMap = new HashMap<>();
    static {
        for (RPortType type : RPortType.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * A code outside 0 to 2 gives null, not No, so callers should check before use.
     */
    public static RPortType fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
