/*
 * Callbacks from a CallsProvider when a call is added or removed or the active call changes, each
 * with a no-op default.
 */
package com.valnorel.zdk.EventHandlers;

import com.valnorel.zdk.Call;
import com.valnorel.zdk.Providers.CallsProvider;

public interface CallsProviderEventsHandler {
    default void onCallsProviderActiveCallChanged(CallsProvider callsProvider, Call call) {}
    default void onCallsProviderCallAdded(CallsProvider callsProvider, Call call) {}
    default void onCallsProviderCallRemoved(CallsProvider callsProvider, Call call) {}
}
