package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 *	Detected type of network for contact
 */
public enum NetworkType {
    /** Endpoint is behind firewall blocking outgoing traffic */
    Blocked (0),

    /** Endpoint is behind PEAT firewall being symmetric in regards to port address translation */
    SymmetricFirewall (1),

    /** Endpoint is not behind NAT or firewall */
    Open (2),

    /** Endpoint is behind full cone NAT allowing incoming traffic between any host and specific mapped port */
    FullConeNAT (3),

    /** Endpoint is behind NAT that uses different port mapping for each target host by this endpoint */
    SymmetricNAT (4),

    /** Endpoint is behind restricted cone NAT allowing incoming traffic only from hosts known to endpoint to mapped port */
    PortRestrictedNAT (5),

    /** Endpoint is behind restrict cone NAT allowing incoming traffic from any port between hosts known to endpoint and mapped port */
    RestrictConeNAT (6),

    /** Endpoint is behind NAT using alternative UDP ports for each target host as well as loose PAT */
    NotSymmetricNAT (7),

    /** Default network type prior to detection */
    Unknown (8);

    /**
     * The int code is what fromInt looks up; two constants sharing one code would leave only the
     * later one in the map.
     */
    private final int value;

    NetworkType (int value) {
        this.value = value;
    }

    private static final HashMap<Integer, NetworkType> intToTypeMap = new HashMap<>();
    static {
        for (NetworkType type : NetworkType.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Maps a detected code back to its type; a code above 8 or below 0 gives null, not Unknown.
     */
    public static NetworkType fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
