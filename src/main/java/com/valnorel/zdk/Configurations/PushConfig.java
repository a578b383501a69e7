/*
 * Holds push notification settings in native memory: an enabled flag, an RTP media proxy flag, a
 * transport, and string fields for uri, token, type, cid and proxy. SIPConfig exchanges one of
 * these through push().
 */
package com.valnorel.zdk.Configurations;

import com.valnorel.zdk.Types.TransportType;

public class PushConfig {
	private long nativePtr = 0;
	private long sharedNativePtr = 0;
	
	public PushConfig(long sharedNativePtr)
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
	public native boolean enabled();
	public native void enabled(boolean enabled);
	public native boolean rtpMediaProxy();
	public native void rtpMediaProxy(boolean rtpMediaProxy);
	public native TransportType transport();
	public native void transport(TransportType transport);
	public native String uri();
	public native void uri(String uri);
	public native String token();
	public native void token(String token);
	/**
	 * type is a free String, unlike the enum-typed transport, so Java enforces no fixed set of
	 * values for it.
	 */
	public native String type();
	public native void type(String type);
	public native String cid();
	public native void cid(String cid);
	public native String proxy();
	public native void proxy(String proxy);
	public native boolean isEqual(PushConfig rh);
	private native long initialize(long sharedNativePtr);
	private native void releaseReference();
}
