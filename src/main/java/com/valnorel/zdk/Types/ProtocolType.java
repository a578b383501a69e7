package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 * Protocol used by an account or call, as an int code.
 */
public enum ProtocolType {
    /** Session Initiation Protocol (RFC 3261) */
    SIP (0),

    /** Inter-Asterisk Exchange version 2 (RFC 5456) */
    IAX (1),

    /** Extensible Messaging and Presence Protocol (XMPP) */
    XMPP (2),

    /** Real Time Streaming Protocol (RTSP) */
    RTSP (3),

    /**
     * Unknown takes 255 rather than the next number, so new protocols can take codes 4 and up
     * without moving it.
     */
    Unknown (255);

    private final int value;

    ProtocolType (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, ProtocolType> intToTypeMap = new HashMap<>();
    static {
        for (ProtocolType type : ProtocolType.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Only 0 to 3 and 255 map to a constant; any other code gives null, not Unknown.
     */
    public static ProtocolType fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
