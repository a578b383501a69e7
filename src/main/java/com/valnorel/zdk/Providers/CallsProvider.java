/*
 * Wraps a native calls provider. The constructor trades the given pointer for the handle returned
 * by initialize, every public method is a native call, and finalize releases the reference. It
 * lists the calls, tracks the active call and starts calls on the default account.
 */
package com.valnorel.zdk.Providers;

import com.valnorel.zdk.Call;
import com.valnorel.zdk.EventHandlers.CallsProviderEventsHandler;
import com.valnorel.zdk.Types.ActiveCallChange;

import java.util.List;

public class CallsProvider {

    private long nativePtr = 0;
    private long sharedNativePtr = 0;

    /**
     * nativePtr gets the value that initialize returns, not the argument, so handle() may differ
     * from the pointer the caller passed in.
     */
    public CallsProvider(long nativePtr) {
        this.nativePtr = initialize(nativePtr);
        this.sharedNativePtr = nativePtr;
    }

    public long handle() {
        return this.nativePtr;
    }

    @Override
    protected void finalize() {
        this.releaseReference();
    }

    private native void releaseReference();
    private native long initialize(long nativePtr);

    // methods
    public native Call activeCall();
    public native List<Call> calls();
    public native int callsCount();
    public native void setActiveCall(Call call, ActiveCallChange activeCallChange);
    public native Call createCallWithDefaultAccount(String destination, boolean enableVideo);
    // events
    public native void addActiveCallListener(CallsProviderEventsHandler eventsHandler);
    public native void dropActiveCallListener(CallsProviderEventsHandler eventsHandler);
}
