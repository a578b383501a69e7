/*
 * Gives each hash algorithm constant a code from 0 to 3 and keeps a code-to-constant table that
 * fromInt reads.
 */
package com.valnorel.zdk.Types.Zrtp;

import java.util.HashMap;

/** All hash algorithm supported in ZRTP.
 * 
 *
 */
public enum ZRTPHashAlgorithm
{
	  s256(0),
	  s384(1),
	  n256(2),
	  n384(3);			  
	  
	  private final int value;

	  private ZRTPHashAlgorithm(int value)
	  {
	    this.value = value;
	  }

	  private static final HashMap<Integer, ZRTPHashAlgorithm> intToTypeMap = new HashMap<Integer, ZRTPHashAlgorithm>();
	  static 
	  {
	    for (ZRTPHashAlgorithm type : ZRTPHashAlgorithm.values()) 
	    {
	        intToTypeMap.put(type.value, type);
	    }
	 }

	/**
	 * For example, fromInt(1) yields s384, while an unlisted code such as -1 yields null.
	 */
	public static ZRTPHashAlgorithm fromInt(int hashAlgorithm) 
	{
		return intToTypeMap.get(hashAlgorithm);
	}
}
