/*
 * Connects certificate and TLS setup to native code. It holds a TLSConfiguration, loads
 * certificates from a file name, a string or a byte array, and sets a global ZRTP cache. Trust
 * checks return SecureCertStatus values, while the loading calls report their outcome as a Result.
 */
package com.valnorel.zdk.Configurations;

import com.valnorel.zdk.Result;
import com.valnorel.zdk.Types.SecureCertStatus;
import com.valnorel.zdk.Types.TLSSecureSuiteType;

public class EncryptionConfiguration {
	private long nativePtr = 0;
	private long sharedNativePtr = 0;
	
	public EncryptionConfiguration(long sharedNativePtr)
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
	public native TLSConfiguration tlsConfig();
	public native void tlsConfig(TLSConfiguration tlsConfig);
	public native Result addKnownCertificate(String fileName);
	public native Result addCertificates(String certificate);
	/**
	 * len is passed next to the array and Java never compares it with bytes.length, so the caller
	 * must keep the two consistent.
	 */
	public native Result addCertificatesDirect(byte[] bytes, int len);
	public native Result globalZrtpCache(String zrtpCache);
	public native SecureCertStatus evaluateCertificateTrust(String domain, String certName);
	public native SecureCertStatus verifyUserCertificate(TLSSecureSuiteType secureSuite, String userCert, String userCertPass);
	private native long initialize(long sharedNativePtr);
	private native void releaseReference();
}
