/*
 * Wraps a native conference provider in the same way as the other providers. initialize turns the
 * given pointer into the handle that handle() returns, all public methods are native, and finalize
 * calls releaseReference. Conferences are built from a list of calls, looked up by id or by a
 * member call, and counted.
 */
package com.valnorel.zdk.Providers;

import com.valnorel.zdk.Call;
import com.valnorel.zdk.Conference;
import com.valnorel.zdk.Configurations.BrandingInfo;
import com.valnorel.zdk.EventHandlers.ConferenceProviderEventsHandler;

import java.util.List;

public class ConferenceProvider {

    private long nativePtr = 0;
    private long sharedNativePtr = 0;

    public ConferenceProvider(long nativePtr) {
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
    public native List<Conference> listConferences();
    public native int conferencesCount();
    public native int callsInConferences();
    public native BrandingInfo brandingInfo();
    /**
     * Takes Call objects, whereas getConference and isCallInConference work from numeric ids.
     */
    public native Conference createConference(List<Call> calls);
    public native Conference getConference(long conferenceId);
    public native boolean isCallInConference(long callId);
    public native Conference conferenceContainingCall(Call call);
    // events
    public native void addConferenceProviderListener(ConferenceProviderEventsHandler eventsHandler);
    public native void dropConferenceProviderListener(ConferenceProviderEventsHandler eventsHandler);
}
