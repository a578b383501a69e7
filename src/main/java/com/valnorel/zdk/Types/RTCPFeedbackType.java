package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 * 	Controls behavior of RTCP Feedback
 */
public enum RTCPFeedbackType {
    /** Feedback not used */
    Off (0),

    /** Feedback sent in compatibility mode */
    Compatibility (1),

    /** Feedback sent in normative mode	*/
    On (2);

    private final int value;

    RTCPFeedbackType (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, RTCPFeedbackType> intToTypeMap = new HashMap<>();
    static {
        for (RTCPFeedbackType type : RTCPFeedbackType.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Maps a feedback mode code to its constant; any code other than 0, 1 or 2 gives null, not
     * Off.
     */
    public static RTCPFeedbackType fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
