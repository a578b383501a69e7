/*
 * Maps integer codes 0 to 3 onto auth tag constants, indexing them once at class load so fromInt
 * can look a code back up.
 */
package com.valnorel.zdk.Types.Zrtp;

import java.util.HashMap;

public enum ZRTPAuthTag
{
	  hs32(0),
	  hs80(1),
	  sk32(2),
	  sk64(3);

	  private final int value;

	  private ZRTPAuthTag(int value)
	  {
	    this.value = value;
	  }

	  private static final HashMap<Integer, ZRTPAuthTag> intToTypeMap = new HashMap<Integer, ZRTPAuthTag>();
	  static 
	  {
	    for (ZRTPAuthTag type : ZRTPAuthTag.values()) 
	    {
	        intToTypeMap.put(type.value, type);
	    }
	 }

	/**
	 * Codes outside 0 to 3 yield null, for example fromInt(4).
	 */
	public static ZRTPAuthTag fromInt(int authTag) 
	{
		return intToTypeMap.get(authTag);
	}

}
