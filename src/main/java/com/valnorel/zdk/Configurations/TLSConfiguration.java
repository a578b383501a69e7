/*
 * Holds TLS settings natively: initialization and strong-cipher flags, the domain with its
 * certificate and passphrase, and the secure suite type. EncryptionConfiguration exposes one
 * through tlsConfig().
 */
package com.valnorel.zdk.Configurations;

import com.valnorel.zdk.Types.TLSSecureSuiteType;

public class TLSConfiguration {
	private long nativePtr = 0;
	private long sharedNativePtr = 0;
	
	public TLSConfiguration(long sharedNativePtr)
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
	public native boolean tlsInitialized();
	public native void tlsInitialized(boolean tlsInitialized);
	public native boolean useOnlyStrongCyphers();
	public native void useOnlyStrongCyphers(boolean useOnlyStrongCyphers);
	public native String domain();
	public native void domain(String domain);
	public native String domainCert();
	public native void domainCert(String domainCert);
	/**
	 * The passphrase is passed into and out of native code as an immutable Java String, which
	 * stays on the heap until collected.
	 */
	public native String domainCertPassphrase();
	public native void domainCertPassphrase(String domainCertPassphrase);
	public native TLSSecureSuiteType secureSuite();
	public native void secureSuite(TLSSecureSuiteType secureSuite);
	/**
	 * Unlike most configuration wrappers here, this class declares no isEqual, so instances can
	 * only be compared by identity or by reading their fields.
	 */
	private native long initialize(long sharedNativePtr);
	private native void releaseReference();
}
