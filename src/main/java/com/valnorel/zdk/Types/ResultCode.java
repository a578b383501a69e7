package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 *	Result of calling SDK functions
 */
public enum ResultCode {
    /** Operation succeeded */
    Ok (0),

    /** General failure */
    Failure (1),

    /** Invalid argument passed */
    InvalidArgument (2),

    /** Insufficient system memory */
    NoMemory (3),

    /** Part of operation couldn't be found */
    NotFound (4),

    /** Operation not supported, check related permission availability in Registrar */
    Unsupported (5),

    /** Possible extension to functionality isn't available in current SDK version */
    NotActivated (6),

    /** SDK is not marked as initialized, call init first*/
    NotInitialized (7),

    /** Used for tracking number of possible return values */
    Count (8);

    /**
     * Ok is code 0, so a zero result means success.
     */
    private final int value;

    ResultCode (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, ResultCode> intToTypeMap = new HashMap<>();
    static {
        for (ResultCode type : ResultCode.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Maps a result code to its constant. Code 8 returns Count, which is a count and not a real
     * result, and any code above 8 gives null, so callers should check for null.
     */
    public static ResultCode fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
