/*
 * Keeps branding strings in native memory: service name, contact and branding images, ringtone and
 * a call navigation page. Each is a native getter/setter pair told apart only by argument count.
 */
package com.valnorel.zdk.Configurations;

public class BrandingInfo {
	private long nativePtr = 0;
	private long sharedNativePtr = 0;
	
	public BrandingInfo(long sharedNativePtr)
	{
		this.nativePtr = initialize(sharedNativePtr);
		this.sharedNativePtr = sharedNativePtr;
	}
	
	public long handle()
	{
		return this.nativePtr;
	}
	
	/**
	 * Runs only when the garbage collector reclaims this object, at a time the JVM picks and
	 * possibly never, so the native reference is not released at any fixed point.
	 */
	@Override
	protected void finalize() {
		releaseReference();
	}
	public native String callNavigationPage();
	public native void callNavigationPage(String callNavigationPage);
	public native String serviceName();
	public native void serviceName(String serviceName);
	public native String defaultContactImage();
	public native void defaultContactImage(String defaultContactImage);
	public native String brandingImage();
	public native void brandingImage(String brandingImage);
	public native String ringtone();
	public native void ringtone(String ringtone);
	private native long initialize(long sharedNativePtr);
	private native void releaseReference();
}
