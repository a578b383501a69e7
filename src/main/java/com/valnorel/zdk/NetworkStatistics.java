package com.valnorel.zdk;

/**
 * Represents the statistics of a call
 */
public class NetworkStatistics {
    /**
     * The counters below are Java int, so values above 2,147,483,647 cannot be returned as
     * positive numbers. For bytes that limit is about 2 GiB. Loss is in per mille: 25 means 2.5%
     * of packets lost.
     */
    private long nativePtr = 0;
    /**
     * The constructor argument, stored and never read here.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public NetworkStatistics(long nativePtr) {
        // The result of initialize(), not the argument, becomes the handle.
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
     * Released only when the garbage collector finalizes the object, at most once and possibly
     * never.
     */
    @Override
    protected void finalize(){
        releaseReference();
    }

    /**
     * Call's channel ID
     */
     public native int callChannel();

    /**
     * Input (Incoming) transmission: total number of packets received for this call
     */
     public native int totalInputPackets();

    /**
     * Input (Incoming) transmission: total number of bytes received for this call
     */
     public native int totalInputBytes();

    /**
     * Input (Incoming) transmission: total number of payload bytes received for this call
     */
     public native int totalInputBytesPayload();

    /**
     * Input (Incoming) transmission: current Bitrate
     */
     public native int currentInputBitrate();

    /**
     * Input (Incoming) transmission: average Bitrate
     */
     public native int averageInputBitrate();

    /**
     * Output (Outgoing) transmission: total number of packets sent for this call
     */
     public native int totalOutputPackets();

    /**
     * Output (Outgoing) transmission: total number of bytes sent for this call
     */
     public native int totalOutputBytes();

    /**
     * Output (Outgoing) transmission: total number of payload bytes sent for this call
     */
     public native int totalOutputBytesPayload();

    /**
     * Output (Outgoing) transmission: current Bitrate
     */
     public native int currentOutputBitrate();

    /**
     * Output (Outgoing) transmission: average Bitrate
     */
     public native int averageOutputBitrate();

    /**
     * Input (Incoming) transmission: current Loss - permil
     */
     public native int currentInputLossPermil();

    /**
     * Input (Incoming) transmission: current Jitter (expressed in milliseconds)
     */
     public native int currentInputJitterMs();


    /**
     * initialize() is called only from the constructor, and releaseReference() only from
     * finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
