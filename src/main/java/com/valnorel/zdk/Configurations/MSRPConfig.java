/*
 * Keeps MSRP settings in native memory: flags for MSRP, chat and file transfer, relay use with its
 * URL and credentials, and a TCP port. Each value is a native getter/setter pair on the pointer
 * the constructor obtains.
 */
package com.valnorel.zdk.Configurations;

public class MSRPConfig {
	private long nativePtr = 0;
	private long sharedNativePtr = 0;
	
	public MSRPConfig(long sharedNativePtr)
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
	public native boolean enableMSRP();
	public native void enableMSRP(boolean enableMSRP);
	public native boolean enableMSRPChat();
	public native void enableMSRPChat(boolean enableMSRPChat);
	public native boolean enableMSRPFileTransfer();
	public native void enableMSRPFileTransfer(boolean enableMSRPFileTransfer);
	/**
	 * useMSRPRelay is a flag of its own, separate from the relay URL and credentials below, and
	 * Java does not link them when one is set.
	 */
	public native boolean useMSRPRelay();
	public native void useMSRPRelay(boolean useMSRPRelay);
	public native String msrpRelayURL();
	public native void msrpRelayURL(String msrpRelayURL);
	public native String msrpRelayUserName();
	public native void msrpRelayUserName(String msrpRelayUserName);
	public native String msrpRelayPassword();
	public native void msrpRelayPassword(String msrpRelayPassword);
	/**
	 * The port is a plain int, and Java applies no range check before passing it to native code.
	 */
	public native int msrpTcpPort();
	public native void msrpTcpPort(int msrpTcpPort);
	public native boolean isEqual(MSRPConfig rh);
	private native long initialize(long sharedNativePtr);
	private native void releaseReference();
}
