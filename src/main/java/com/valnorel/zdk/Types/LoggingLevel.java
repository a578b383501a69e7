/*
 * Codes seven logging levels, from None (0) through Critical, Error, Warning, Info and Debug to
 * Stack (6), with a lookup by code.
 */
package com.valnorel.zdk.Types;

import java.util.HashMap;

public enum LoggingLevel {
	None(0),
	Critical(1),
	Error(2),
	Warning(3),
	Info(4),
	Debug(5),
	Stack(6)
	;
	
	private final int value;
	private static final HashMap<Integer, LoggingLevel> intToTypeMap = new HashMap<Integer, LoggingLevel>();
	
	private LoggingLevel(int intVal) { this.value = intVal; }

	/**
	 * fromInt(5) is Debug, and 7 is null.
	 */
	public static LoggingLevel fromInt(int value) { return intToTypeMap.get(value); }

    static {
        for (LoggingLevel type : LoggingLevel.values())
            intToTypeMap.put(type.value, type);
    }
}
