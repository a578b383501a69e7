/*
 * Numbers eighteen layers from Unknown (0) to Application (17). SIP, IAX, XMPP, RTSP, ZRTP and
 * MSRP each sit one code above their Local entry, and codes map back to constants.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum LayerType {
	Unknown(0),
	Wrapper(1),
	SIPLocal(2),
	SIP(3),
	IAXLocal(4),
	IAX(5),
	XMPPLocal(6),
	XMPP(7),
	RTSPLocal(8),
	RTSP(9),
	ZRTPLocal(10),
	ZRTP(11),
	MSRPLocal(12),
	MSRP(13),
	HTTP(14),
	APIDispatche(15),
	Activation(16),
	Application(17)
	;
	
	private final int value;
	private static final HashMap<Integer, LayerType> intToTypeMap = new HashMap<Integer, LayerType>();
	
	private LayerType(int intVal) { this.value = intVal; }

	/**
	 * fromInt(10) is ZRTPLocal.
	 */
	public static LayerType fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (LayerType type : LayerType.values())
            intToTypeMap.put(type.value, type);
    }
}
