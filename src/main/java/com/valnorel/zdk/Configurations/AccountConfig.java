/*
 * Wraps a native account configuration behind a Java object: the constructor gets a native pointer
 * from initialize, and handle() returns it. Each overloaded pair reads a value with no argument
 * and writes it with one. Nested SIP and IAX settings are passed as their own wrapper objects, and
 * finalize gives the native reference back through releaseReference.
 */
package com.valnorel.zdk.Configurations;

import com.valnorel.zdk.Types.ProtocolType;

public class AccountConfig {
	private long nativePtr = 0;
	private long sharedNativePtr = 0;
	
	public AccountConfig(long sharedNativePtr)
	{
		// initialize runs before sharedNativePtr is assigned, so during that call the field still
		// holds 0 and the pointer reaches native code only as the argument.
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
	public native String userName();
	public native void userName(String userName);
	public native String password();
	public native void password(String password);
	public native ProtocolType type();
	public native void type(ProtocolType type);
	public native int reregistrationTime();
	public native void reregistrationTime(int reregistrationTime);
	public native SIPConfig sip();
	public native void sip(SIPConfig sip);
	public native IAXConfig iax();
	public native void iax(IAXConfig iax);
	public native String deviceGUID();
	public native void deviceGUID(String deviceGUID);
	public native String registrationGUID();
	public native void registrationGUID(String registrationGUID);
	public native boolean enableIPv6Detection();
    public native void enableIPv6Detection(boolean enableIPv6Detection);
	public native boolean isEqual(AccountConfig rh);
	private native long initialize(long sharedNativePtr);
	private native void releaseReference();
}
