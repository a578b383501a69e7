/*
 * Holds ZRTP negotiation settings natively: an enable flag, lists of hash, cipher, auth tag, key
 * agreement and SAS encoding choices, and a cache expiry. Each list is passed as a java.util.List
 * of the matching enum from Types.Zrtp.
 */
package com.valnorel.zdk.Configurations;

import com.valnorel.zdk.Types.Zrtp.ZRTPAuthTag;
import com.valnorel.zdk.Types.Zrtp.ZRTPCipherAlgorithm;
import com.valnorel.zdk.Types.Zrtp.ZRTPHashAlgorithm;
import com.valnorel.zdk.Types.Zrtp.ZRTPKeyAgreement;
import com.valnorel.zdk.Types.Zrtp.ZRTPSASEncoding;

import java.util.List;

public class ZRTPConfig {
	private long nativePtr = 0;
	private long sharedNativePtr = 0;
	
	public ZRTPConfig(long sharedNativePtr)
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
	public native boolean enableZRTP();
	public native void enableZRTP(boolean enableZRTP);
	/**
	 * Each list setter takes the complete list for its category. No method adds or removes a
	 * single entry, and Java keeps no copy, so each read goes back to native code.
	 */
	public native List<ZRTPHashAlgorithm> hash();
	public native void hash(List<ZRTPHashAlgorithm> hash);
	public native List<ZRTPCipherAlgorithm> cipher();
	public native void cipher(List<ZRTPCipherAlgorithm> cipher);
	public native List<ZRTPAuthTag> auth();
	public native void auth(List<ZRTPAuthTag> auth);
	public native List<ZRTPKeyAgreement> keyAgreement();
	public native void keyAgreement(List<ZRTPKeyAgreement> keyAgreement);
	public native List<ZRTPSASEncoding> sasEncoding();
	public native void sasEncoding(List<ZRTPSASEncoding> sasEncoding);
	/**
	 * cacheExpiry is a plain int with no Java-side check; the value goes to native code as given.
	 */
	public native int cacheExpiry();
	public native void cacheExpiry(int cacheExpiry);
	public native boolean isEqual(ZRTPConfig rh);
	private native long initialize(long sharedNativePtr);
	private native void releaseReference();
}
