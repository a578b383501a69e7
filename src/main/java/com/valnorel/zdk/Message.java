package com.valnorel.zdk;

import com.valnorel.zdk.Types.MessageType;

/**
 * Handles sending and receiving instant messages.
 */
public class Message {
    /**
     * Result of initialize(). handle() returns it, and it is separate from messageHandle().
     */
    private long nativePtr = 0;
    /**
     * The constructor argument, written once and not read in this class.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public Message(long nativePtr) {
        // The pointer is handed to initialize(), and the value returned becomes the handle.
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
     * Release depends on the garbage collector: at most once, on a finalizer thread, possibly
     * never. A message kept reachable for its listener holds its reference meanwhile.
     */
    @Override
    protected void finalize(){
        releaseReference();
    }

    /**
     * Unique handle to identify the message
     */
    public native long messageHandle();

    /**
     * Type of the message
     */
     public native MessageType type();

    /**
     * Peer that the message is sent/received for/from
     */
     public native String peer();

    /**
     * Peer that the message is sent/received for/from
     */
     public native void peer(String peer);

    /**
     * Content of the message
     */
     public native String content();

    /**
     * Content of the message
     */
     public native void content(String content);

    /**
     * Actually sends the message. Before this method is called, it makes no sense to set the MessageStatusListener
     * as it would not receive any messages unless the message turned out to be incoming since the message
     * initially does not have a context.
     */
     public native Result sendMessage();

    /**
     * Sets an instance of {@link com.valnorel.zdk.EventHandlers.MessageEventsHandler} which will
     * receive message status events notifications.
     */
     public native void setMessageEventListener(com.valnorel.zdk.EventHandlers.MessageEventsHandler handler);

    /**
     * Drop an {@link com.valnorel.zdk.EventHandlers.MessageEventsHandler} instance to
     * stop receiving message status events notifications.
     */
     public native void dropMessageEventListener(com.valnorel.zdk.EventHandlers.MessageEventsHandler handler);


    /**
     * initialize() is called only by the constructor, and releaseReference() only by finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
