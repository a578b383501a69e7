/*
 * Conference callbacks with no-op defaults: joins and removals pass the participant's Call, while
 * errors arrive as a plain String.
 */
package com.valnorel.zdk.EventHandlers;

import com.valnorel.zdk.Call;
import com.valnorel.zdk.Conference;

public interface ConferenceEventsHandler {
    default void onConferenceParticipantJoined(Conference conference, Call call) {}
    default void onConferenceParticipantRemoved(Conference conference, Call call) {}
    default void onConferenceExtendedError(Conference conference, String error) {}
}
