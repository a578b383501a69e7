/*
 * Gathers native SIP account settings and links the nested STUN, MSRP, ZRTP and push
 * configurations, each returned and accepted as its own wrapper object. Scalar fields are native
 * getter/setter pairs told apart by argument count. Additional headers are passed as a List of
 * HeaderField. The constructor binds a native object through initialize; handle() exposes that
 * pointer and finalize releases it.
 */
package com.valnorel.zdk.Configurations;

import com.valnorel.zdk.HeaderField;
import com.valnorel.zdk.Types.DTMFTypeSIP;
import com.valnorel.zdk.Types.RPortType;
import com.valnorel.zdk.Types.RTCPFeedbackType;
import com.valnorel.zdk.Types.TransportType;

import java.util.List;

public class SIPConfig {
	private long nativePtr = 0;
	private long sharedNativePtr = 0;
	
	public SIPConfig(long sharedNativePtr)
	{
		// The native initialize call happens first, while the sharedNativePtr field is still 0, so
		// native code sees the shared pointer only as the argument.
		this.nativePtr = initialize(sharedNativePtr);
		this.sharedNativePtr = sharedNativePtr;
	}
	
	public long handle()
	{
		return this.nativePtr;
	}
	
	/**
	 * Release depends on garbage collection, so the native reference stays held as long as this
	 * wrapper is reachable, and possibly longer.
	 */
	@Override
	protected void finalize() {
		releaseReference();
	}
	public native String domain();
	public native void domain(String domain);
	public native boolean useOutboundProxy();
	public native void useOutboundProxy(boolean useOutboundProxy);
	public native String outboundProxy();
	public native void outboundProxy (String outboundProxy);
	public native String sipInstance();
	public native void sipInstance(String sipInstance);
	public native TransportType transport();
	public native void transport(TransportType transport);
	public native String authUsername();
	public native void authUsername(String authUsername);
	public native String callerID();
	public native void callerID(String callerID);
	public native RPortType rPort();
	public native void rPort(RPortType rport);
	public native boolean enableSRTP();
	public native void enableSRTP(boolean enableSRTP);
	public native DTMFTypeSIP dtmf();
	public native void dtmf(DTMFTypeSIP dtmf);
	public native boolean enablePreconditions();
	public native void enablePreconditions(boolean enablePreconditions);
	public native boolean enableVideoFMTP();
	public native void enableVideoFMTP(boolean enableVideoFMTP);
	public native RTCPFeedbackType rtcpFeedback();
	public native void rtcpFeedback(RTCPFeedbackType rtcpFeedback);
	/**
	 * stun, msrp, zrtp and push hand back wrapper objects made on the native side, and their
	 * setters take such objects; no Java field keeps a copy of either.
	 */
	public native StunConfig stun();
	public native void stun(StunConfig stun);
	public native MSRPConfig msrp();
	public native void msrp(MSRPConfig msrp);
	public native ZRTPConfig zrtp();
	public native void zrtp(ZRTPConfig zrtp);
	public native PushConfig push();
	public native void push(PushConfig push);
	public native boolean enablePrivacy();
	public native void enablePrivacy(boolean enablePrivacy);
	public native int keepAlive();
	public native void keepAlive(int keepAlive);
	public native boolean headerDump();
	public native void headerDump(boolean headerDump);
	/**
	 * Headers are passed as a whole java.util.List, so the setter takes the full list each time;
	 * no method adds or removes a single header.
	 */
	public native List<HeaderField> additionalHeaders();
	public native void additionalHeaders(List<HeaderField> additionalHeaders);
	public native int callAutoRejectTimeout();
	public native void callAutoRejectTimeout(int callAutoRejectTimeout);
	public native boolean connectionPersistence();
	public native void connectionPersistence(boolean connectionPersistence);
	/**
	 * Equality is a native comparison, separate from Object.equals, which this class does not
	 * override.
	 */
	public native boolean isEqual(SIPConfig rh);
	private native long initialize(long sharedNativePtr);
	private native void releaseReference();
}
