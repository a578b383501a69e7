/*
 * Decodes integer codes 0 to 2 into video frame pixel formats, using a map filled from every
 * constant's code when the enum class loads.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 *	Formats of video frames
 */
public enum VideoFrameFormat {
    YUV420p (0),
    RGBA (1),
    ARGB (2);

    private final int value;

    VideoFrameFormat (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, VideoFrameFormat> intToTypeMap = new HashMap<>();
    static {
        for (VideoFrameFormat type : VideoFrameFormat.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Any other code, such as 3, returns null.
     */
    public static VideoFrameFormat fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
