/*
 * Declares no methods, so it serves only as a type to implement.
 */
package com.valnorel.zdk.EventHandlers;

public interface VideoSinkEventsHandler {
}
