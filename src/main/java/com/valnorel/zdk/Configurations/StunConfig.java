/*
 * Carries STUN settings in native memory: an enable flag, server and port, a refresh interval, DNS
 * SRV use, and two flags for private-address cases. SIPConfig reaches it through stun().
 */
package com.valnorel.zdk.Configurations;

public class StunConfig {
	private long nativePtr = 0;
	private long sharedNativePtr = 0;
	
	public StunConfig(long sharedNativePtr)
	{
		this.nativePtr = initialize(sharedNativePtr);
		this.sharedNativePtr = sharedNativePtr;
	}
	
	public long handle()
	{
		return this.nativePtr;
	}
	
	@Override
	protected void finalize() {
		releaseReference();
	}
	public native boolean stunEnabled();
	public native void stunEnabled(boolean stunEnabled);
	public native String stunServer();
	public native void stunServer(String stunServer);
	/**
	 * Port and refresh values are plain ints, and Java applies no range check before passing them
	 * to native code.
	 */
	public native int stunPort();
	public native void stunPort(int stunPort);
	public native int stunRefresh();
	public native void stunRefresh(int stunRefresh);
	public native boolean useDnsSrvRequests();
	public native void useDnsSrvRequests(boolean useDnsSrvRequests);
	public native boolean allowOnPrivateAddress();
	public native void allowOnPrivateAddress(boolean allowOnPrivateAddress);
	public native boolean allowWithPrivateSipServer();
	public native void allowWithPrivateSipServer(boolean allowWithPrivateSipServer);
	public native boolean isEqual(StunConfig rh);
	private native long initialize(long sharedNativePtr);
	private native void releaseReference();
}
