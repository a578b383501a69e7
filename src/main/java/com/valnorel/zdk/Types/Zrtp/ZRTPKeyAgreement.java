/*
 * Assigns the key agreement constants codes 0 to 5 in declaration order and builds a reverse table
 * at class load for fromInt.
 */
package com.valnorel.zdk.Types.Zrtp;

import java.util.HashMap;

/** All Key agreement algorithms supported in ZRTP
 * 
 *
 */
public enum ZRTPKeyAgreement
{
	  dh3k(0),
	  dh2k(1),
	  ec25(2),
	  ec38(3),
	  prsh(4),
	  mult(5);
	  private final int value;

	  private ZRTPKeyAgreement(int value)
	  {
	    this.value = value;
	  }

	  private static final HashMap<Integer, ZRTPKeyAgreement> intToTypeMap = new HashMap<Integer, ZRTPKeyAgreement>();
	  static 
	  {
	    for (ZRTPKeyAgreement type : ZRTPKeyAgreement.values()) 
	    {
	        // The codes are distinct, so each put adds a new entry rather than replacing an
	        // earlier one.
	        intToTypeMap.put(type.value, type);
	    }
	 }

	public static ZRTPKeyAgreement fromInt(int keyAgreementAlgorithm) 
	{
		return intToTypeMap.get(keyAgreementAlgorithm);
	}
}
