/*
 * Exposes context-wide network and RTP session settings kept on the native side: SIP and RTP
 * ports, IPv6, DSCP marks, user agent and RTP session identity strings. The constructor binds a
 * native object through initialize, handle() returns its pointer and finalize releases it.
 */
package com.valnorel.zdk.Configurations;

public class ContextConfiguration {
	private long nativePtr = 0;
	private long sharedNativePtr = 0;
	
	public ContextConfiguration(long sharedNativePtr)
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
	public native int sipPort();
	public native void sipPort(int sipPort);
	public native int rtpPort();
	public native void rtpPort(int rtpPort);
	public native boolean enableIPv6();
	public native void enableIPv6(boolean enableIPv6);
	/**
	 * Only a getter is declared for userSipInstance, so Java code can read this value but cannot
	 * set it through this class.
	 */
	public native String userSipInstance();
	public native boolean enableSIPReliableProvisioning();
	public native void enableSIPReliableProvisioning(boolean enableSIPReliableProvisioning);
	public native String userAgent();
	public native void userAgent(String userAgent);
	/**
	 * DSCP marks are plain ints with no range check in Java; each value goes to native code as
	 * given.
	 */
	public native int mediaDSCP();
	public native void mediaDSCP(int mediaDSCP);
	public native int signalDSCP();
	public native void signalDSCP(int signalDSCP);
	public native String rtpSessionName();
	public native void rtpSessionName(String rtpSessionName);
	public native String rtpUsername();
	public native void rtpUsername(String rtpUsername);
	public native String rtpUrl();
	public native void rtpUrl(String rtpUrl);
	public native String rtpEmail();
	public native void rtpEmail(String rtpEmail);
	private native long initialize(long sharedNativePtr);
	private native void releaseReference();
}
