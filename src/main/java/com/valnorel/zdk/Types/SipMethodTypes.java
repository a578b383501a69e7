package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 * 	SIP method types
 */
public enum SipMethodTypes {
    /** No SIP methods */
    None (0),

    /** INVITE SIP method */
    Invite (1),

    /** NOTIFY SIP method */
    Notify (2),

    /** OPTIONS SIP method */
    Options (3),

    /** REGISTER SIP method */
    Register (4),

    /** SUBSCRIBE SIP method */
    Subscribe (5),

    /** MESSAGE SIP method */
    Message (6),

    /** INFO SIP method */
    Info (7),

    /** PUBLISH SIP method */
    Publish (8),

    /** SERVICE SIP method */
    Service (9),

    /** Mask for all methods */
    All (10);

    /**
     * All is code 10, the next number after Service, not a bit mask, so these codes can't be OR-ed
     * together.
     */
    private final int value;

    SipMethodTypes (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, SipMethodTypes> intToTypeMap = new HashMap<>();
    static {
        for (SipMethodTypes type : SipMethodTypes.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Maps a method code to its type; a code outside 0 to 10 gives null, not None.
     */
    public static SipMethodTypes fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
