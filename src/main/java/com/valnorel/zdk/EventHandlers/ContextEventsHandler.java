/*
 * Context callbacks for secure certificate status and completed activation, each passing the
 * Context and its data object, with no-op defaults.
 */
package com.valnorel.zdk.EventHandlers;

import com.valnorel.zdk.ActivationResult;
import com.valnorel.zdk.Context;
import com.valnorel.zdk.SecureCertData;

public interface ContextEventsHandler {
    default void onContextSecureCertStatus(Context context, SecureCertData certData){}
    default void onContextActivationCompleted(Context context, ActivationResult activationResult){}
}
