/*
 * Message callbacks with no-op defaults: status changes pass a MessageStatus and errors pass an
 * ExtendedError, each with its Message.
 */
package com.valnorel.zdk.EventHandlers;

import com.valnorel.zdk.ExtendedError;
import com.valnorel.zdk.Message;
import com.valnorel.zdk.Types.MessageStatus;

public interface MessageEventsHandler {
    default void onMessageStatusChanged(Message message, MessageStatus messageStatus){}
    default void onMessageExtendedError(Message message, ExtendedError extendedError){}
}
