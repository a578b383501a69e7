package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 * 	Endpoint state when performing registration, type is matching passed transport and detection is enabled
 */
public enum ProbeState {
    /** Undetermined state */
    Unknown (0),

    /** Setup using configured transport */
    Config (1),

    /** Setup using TLS */
    Tls (2),

    /** Setup using TCP */
    Tcp (3),

    /** Setup using UDP */
    Udp (4);

    /**
     * The int code is the key fromInt looks up, so each constant needs its own code.
     */
    private final int value;

    ProbeState (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, ProbeState> intToTypeMap = new HashMap<>();
    static {
        for (ProbeState type : ProbeState.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Maps a probe code to its state; a code outside 0 to 4 gives null, not Unknown.
     */
    public static ProbeState fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
