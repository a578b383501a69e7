/*
 * Names six account registration states with integer codes from zero to five, and fromInt turns a
 * code back into its constant.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum AccountStatus {
	None(0),
	Registering(1),
	Registered(2),
	Unregistered(3),
	Failure(4),
	Unregistering(5)
	;
	
	private final int value;
	private static final HashMap<Integer, AccountStatus> intToTypeMap = new HashMap<Integer, AccountStatus>();
	
	private AccountStatus(int intVal) { this.value = intVal; }

	/**
	 * Unmatched codes return null rather than throwing: fromInt(2) is Registered, and fromInt(9)
	 * is null.
	 */
	public static AccountStatus fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (AccountStatus type : AccountStatus.values())
            intToTypeMap.put(type.value, type);
    }
}
