package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 * 	Status returned from secure certificate functions
 */
public enum SecureCertStatus {
    /** Certificate loaded successfully */
    Ok (0),

    /** Invalid suite type */
    InvalidSuite (1),

    /** Certificate subsystem not initialized */
    NotInitialized (2),

    /** Error loading certificate file */
    FileError (3),

    /** Unsupported certificate format */
    UnknownFormat (4),

    /** Found invalid entry in PEM file */
    BrokenPem (5),

    /** Unable to resolve data from PKSC12 file */
    BrokenPKCS12 (6),

    /** Invalid password provided for PKCS file */
    BadPassword (7),

    /** Certificate file does not contain certificate data */
    NoCert (8),

    /** Certificate file does not contain key */
    NoKey (9),

    /** Certificate entry is not usable */
    UnusableCert (10),

    /** Key entry is not usable */
    UnusableKey (11),

    /** Certificate and key exist but don't match */
    CertNotPaired (12),

    /** User confirmation for non-common request */
    ResultConfirm (13);

    /**
     * Ok is code 0 and every other code is a failure reason, except ResultConfirm, which asks the
     * user to confirm.
     */
    private final int value;

    SecureCertStatus (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, SecureCertStatus> intToTypeMap = new HashMap<>();
    static {
        for (SecureCertStatus type : SecureCertStatus.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Maps a status code to its constant; a code outside 0 to 13 gives null, so callers should
     * check the result before use.
     */
    public static SecureCertStatus fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
