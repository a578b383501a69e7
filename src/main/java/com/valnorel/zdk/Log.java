package com.valnorel.zdk;

import com.valnorel.zdk.Types.LoggingFacility;
import com.valnorel.zdk.Types.LoggingLevel;

/**
 * Methods for writing log messages and controlling its functionality.
 */
public class Log {
    /**
     * Holds the value returned by initialize(). handle() returns it.
     */
    private long nativePtr = 0;
    /**
     * The raw pointer passed in, kept but not read in this class.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public Log(long nativePtr) {
        // initialize() takes the pointer, and its return value is what this wrapper uses
        // afterwards.
        this.nativePtr = initialize(nativePtr);
        sharedNativePtr = nativePtr;
    }

    /**
     * SDK's internal handle.
     */
    public long handle(){
        return nativePtr;
    }

    /**
     * Releasing this wrapper is separate from logClose(). It happens only when the garbage
     * collector finalizes the object, at most once and possibly never.
     */
    @Override
    protected void finalize(){
        // The only call site of releaseReference(). The finalizer ignores exceptions thrown here.
        releaseReference();
    }


    /**
     * Logging facilities that are currently active.
     */
     public native java.util.List<LoggingFacility> activeFacilities();

    /**
     * Logging facilities that are currently active.
     */
     public native void activeFacilities( java.util.List<LoggingFacility> activeFacilities);

    /**
     * Opens the log file. This method should be called before logging
     * any messages in order to have the desired log file open.
     * Use only the logx methods in ZDK.
     */
     public native Result logOpen(String logDir, String logPrefix, LoggingLevel loggingLevel, long facilities);

    /**
     * Forces a log message to be added to the internal log buffer.
     * Use only the logx methods in ZDK.
     */
     public native void logMessage(LoggingLevel logLevel, LoggingFacility facility, String message, String functionName, int line, String fileName);

    /**
     * Closes the current log file. This method should be called before
     * starting a new log file or simply at the end of your program.
     */
     public native Result logClose();

    /**
     * Tests whether we should be logging data for the specified logging
     * facility. This method can be thought of as an initial test that can
     * be performed to determine whether more expensive logging
     * operations should proceed based on whether logging for the specified
     * facility is active. 
     */
     public native boolean shouldLogFacility(LoggingFacility facility);


    /**
     * initialize() is called only from the constructor, and releaseReference() only from
     * finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
