/*
 * Numbers eleven logging facilities, from Library (0) to Persistence (10), and maps a code back to
 * its constant.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum LoggingFacility {
	Library(0),
	ZDK(1),
	UI(2),
	Network(3),
	Provisioning(4),
	Softphone(5),
	Audio(6),
	Configuration(7),
	Contacts(8),
	Utility(9),
	Persistence(10)
	;
	
	private final int value;
	private static final HashMap<Integer, LoggingFacility> intToTypeMap = new HashMap<Integer, LoggingFacility>();
	
	private LoggingFacility(int intVal) { this.value = intVal; }

	/**
	 * The map is filled once, when the class loads, and codes above 10 give null.
	 */
	public static LoggingFacility fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (LoggingFacility type : LoggingFacility.values())
            intToTypeMap.put(type.value, type);
    }
}
