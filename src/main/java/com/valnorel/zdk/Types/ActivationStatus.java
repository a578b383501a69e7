/*
 * Lists thirteen activation outcomes, with Success at zero and the other outcomes at one through
 * twelve, and converts a code back to its constant.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum ActivationStatus {
	Success(0),
	Unparsable(1),
	FailedDecrypt(2),
	Failed(3),
	FailedDeadline(4),
	FailedChecksum(5),
	FailedId(6),
	FailedCache(7),
	FailedHttp(8),
	FailedCurl(9),
	FailedSignCheck(10),
	Expired(11),
	NA(12)
	;
	
	private final int value;
	private static final HashMap<Integer, ActivationStatus> intToTypeMap = new HashMap<Integer, ActivationStatus>();
	
	private ActivationStatus(int intVal) { this.value = intVal; }

	/**
	 * An unknown code such as 13 comes back as null, not as NA.
	 */
	public static ActivationStatus fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (ActivationStatus type : ActivationStatus.values())
            intToTypeMap.put(type.value, type);
    }
}
