/*
 * Probe callbacks for an Account: state updates and errors pass the ProbeState, success passes a
 * TransportType, and failure passes only an ExtendedError with no state.
 */
package com.valnorel.zdk.EventHandlers;

import com.valnorel.zdk.Account;
import com.valnorel.zdk.ExtendedError;
import com.valnorel.zdk.Types.ProbeState;
import com.valnorel.zdk.Types.TransportType;

public interface SIPProbeEventsHandler {
    default void onProbeError(Account account, ProbeState probeState, ExtendedError error){}
    default void onProbeState(Account account, ProbeState probeState){}
    default void onProbeSuccess(Account account, TransportType transportType){}
    default void onProbeFailed(Account account, ExtendedError extendedError){}
}
