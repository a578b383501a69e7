/*
 * Notifies when a ConferenceProvider gains or loses a Conference, and both methods default to
 * doing nothing, so either may be left out.
 */
package com.valnorel.zdk.EventHandlers;

import com.valnorel.zdk.Conference;
import com.valnorel.zdk.Providers.ConferenceProvider;

public interface ConferenceProviderEventsHandler {
    default void onConferenceAdded(ConferenceProvider provider, Conference conference) {}
    default void onConferenceRemoved(ConferenceProvider provider, Conference conference) {}
}
