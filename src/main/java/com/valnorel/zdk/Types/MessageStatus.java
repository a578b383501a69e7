/*
 * Translates integer codes into message delivery states; a static block fills a lookup table from
 * each constant's code once, and fromInt reads that table.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum MessageStatus {
    NA (0),

    /** Message is being sent */
    Sending (1),

    /** Message has been sent */
    Sent (2),

    /** Message sending failed */
    SendingFailed (3);

    private final int value;

    MessageStatus (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, MessageStatus> intToTypeMap = new HashMap<>();
    static {
        for (MessageStatus type : MessageStatus.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * fromInt(2) yields Sent, while a code with no constant, such as 4, yields null.
     */
    public static MessageStatus fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
