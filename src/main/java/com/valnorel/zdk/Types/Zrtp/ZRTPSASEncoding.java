/*
 * Gives the two SAS encoding constants codes 0 and 1, indexed at class load so fromInt can turn a
 * code back into a constant.
 */
package com.valnorel.zdk.Types.Zrtp;

import java.util.HashMap;

/** SAS types ZRTPSASEncoding.
 * 
 *
 */
public enum ZRTPSASEncoding
{
	  sasb32(0),
	  sasb256(1);
	  
	  private final int value;

	  private ZRTPSASEncoding(int value)
	  {
	    this.value = value;
	  }

	  private static final HashMap<Integer, ZRTPSASEncoding> intToTypeMap = new HashMap<Integer, ZRTPSASEncoding>();
	  static 
	  {
	    for (ZRTPSASEncoding type : ZRTPSASEncoding.values()) 
	    {
	        intToTypeMap.put(type.value, type);
	    }
	 }

	/**
	 * Any code other than 0 or 1 returns null.
	 */
	public static ZRTPSASEncoding fromInt(int sasEncoding) 
	{
		return intToTypeMap.get(sasEncoding);
	}
}
