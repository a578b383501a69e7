/*
 * Numbers twenty-one audio and video codecs from NA (0) to G722 (20), including several variants
 * each of iLBC, SPEEX and OPUS, and converts a code back to its constant.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum AudioVideoCodecs {
	NA(0),
	G729(1),
	GSM(2),
	iLBC_20(3),
	iLBC_30(4),
	h264(5),
	vp8(6),
	h264_hwd(7),
	SPEEX_NARROW(8),
	SPEEX_WIDE(9),
	SPEEX_ULTRA(10),
	G726(11),
	OPUS_NARROW(12),
	OPUS_WIDE(13),
	OPUS_SUPER(14),
	OPUS_FULL(15),
	AMR(16),
	AMR_WB(17),
	PCMU(18),
	PCMA(19),
	G722(20)
	;
	
	private final int value;
	private static final HashMap<Integer, AudioVideoCodecs> intToTypeMap = new HashMap<Integer, AudioVideoCodecs>();
	
	private AudioVideoCodecs(int intVal) { this.value = intVal; }

	/**
	 * fromInt(14) is OPUS_SUPER, and any code of 21 or more is null.
	 */
	public static AudioVideoCodecs fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (AudioVideoCodecs type : AudioVideoCodecs.values())
            intToTypeMap.put(type.value, type);
    }
}
