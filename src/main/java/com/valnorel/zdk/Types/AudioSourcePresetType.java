/*
 * Codes six audio source presets, from None (0) to Unprocessed (5), and looks them up by code.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum AudioSourcePresetType {
	None(0),
	Generic(1),
	CamCoder(2),
	VoiceRecognition(3),
	VoiceCommunication(4),
	Unprocessed(5)
	;
	
	private final int value;
	private static final HashMap<Integer, AudioSourcePresetType> intToTypeMap = new HashMap<Integer, AudioSourcePresetType>();
	
	private AudioSourcePresetType(int intVal) { this.value = intVal; }

	/**
	 * The map holds one entry per constant because every code is distinct, and unmatched codes
	 * return null.
	 */
	public static AudioSourcePresetType fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (AudioSourcePresetType type : AudioSourcePresetType.values())
            intToTypeMap.put(type.value, type);
    }
}
