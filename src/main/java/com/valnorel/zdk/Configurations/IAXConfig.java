/*
 * Wraps native IAX settings (host, context, caller ID and number, DTMF mode) as native
 * getter/setter pairs on a pointer made in the constructor and released in finalize.
 */
package com.valnorel.zdk.Configurations;

import com.valnorel.zdk.Types.DTMFTypeIAX;

public class IAXConfig {
	private long nativePtr = 0;
	private long sharedNativePtr = 0;

	public IAXConfig(long sharedNativePtr) {
		this.nativePtr = initialize(sharedNativePtr);
		this.sharedNativePtr = sharedNativePtr;
	}

	public long handle() {
		return this.nativePtr;
	}

	@Override
	protected void finalize() {
		releaseReference();
	}

	public native String host();

	public native void host(String host);

	public native String context();

	public native void context(String context);

	public native String callerID();

	public native void callerID(String callerID);

	public native String callerNumber();

	public native void callerNumber(String callerNumber);

	public native DTMFTypeIAX dtmf();

	public native void dtmf(DTMFTypeIAX dtmf);

	/**
	 * The comparison runs in native code, apart from Object.equals and hashCode, which this class
	 * leaves as they are, so collections still compare instances by identity.
	 */
	public native boolean isEqual(IAXConfig iax);

	private native long initialize(long sharedNativePtr);

	private native void releaseReference();
}
