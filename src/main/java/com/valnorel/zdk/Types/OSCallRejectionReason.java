package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 * Why the operating system turned a call down, as an int code.
 */
public enum OSCallRejectionReason {
    NA (0),

    /** User ignored a call */
    UserIgnored (1),

    /** Call timed out */
    TimedOut (2),

    /** Other call was incoming at the same time **/
    OtherIncomingCall (3),

    /** An emergency call has been detected by the operating system */
    EmergencyCallExists (4),

    /** Call was terminated in invalid state */
    InvalidCallState (5);

    private final int value;

    OSCallRejectionReason (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, OSCallRejectionReason> intToTypeMap = new HashMap<>();
    static {
        for (OSCallRejectionReason type : OSCallRejectionReason.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Any code outside 0 to 5 gives null, so callers should check the result before switching on
     * it.
     */
    public static OSCallRejectionReason fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
