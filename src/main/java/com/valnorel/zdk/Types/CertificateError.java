/*
 * Codes seven certificate check results, with None at zero and error kinds at one to six, and maps
 * a code back to its constant.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum CertificateError {
	None(0),
	Issuer(1),
	Cert(2),
	Date(3),
	Revoked(4),
	Internal(5),
	Name(6)
	;
	
	private final int value;
	private static final HashMap<Integer, CertificateError> intToTypeMap = new HashMap<Integer, CertificateError>();
	
	private CertificateError(int intVal) { this.value = intVal; }

	/**
	 * fromInt(4) is Revoked, and 7 gives null.
	 */
	public static CertificateError fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (CertificateError type : CertificateError.values())
            intToTypeMap.put(type.value, type);
    }
}
