/*
 * Requests from an OSCallCoordinator to accept, reject, hold, resume or end a call, each with a
 * no-op default. Accept passes the media channel, reject passes a rejection reason, and hold,
 * resume and end each pass an OriginType.
 */
package com.valnorel.zdk.EventHandlers;

import com.valnorel.zdk.OSCallCoordinator;
import com.valnorel.zdk.Types.CallMediaChannel;
import com.valnorel.zdk.Types.OSCallRejectionReason;
import com.valnorel.zdk.Types.OriginType;

public interface OSCallCordinatorEventsHandler {
    default void onAcceptCallRequest(OSCallCoordinator osCallCoordinator, CallMediaChannel callMediaChannel){}
    default void onRejectCallRequest(OSCallCoordinator osCallCoordinator, OSCallRejectionReason osCallRejectionReason){}
    default void onHoldCallRequest(OSCallCoordinator osCallCoordinator, OriginType originType){}
    default void onResumeCallRequest(OSCallCoordinator osCallCoordinator, OriginType originType){}
    default void onEndCallRequest(OSCallCoordinator osCallCoordinator, OriginType originType){}
}
