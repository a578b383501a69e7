/*
 * Pairs each cipher constant with a code from 0 to 5 and indexes them at class load so fromInt can
 * turn a number back into a constant.
 */
package com.valnorel.zdk.Types.Zrtp;

import java.util.HashMap;

/** All ciphers supported in ZRTP.
 * 
 *
 */
public enum ZRTPCipherAlgorithm
{
	  cipher_aes1(0),
	  cipher_aes2(1),
	  cipher_aes3(2),
	  cipher_2fs1(3),
	  cipher_2fs2(4),
	  cipher_2fs3(5);			  
	  
	  private final int value;

	  private ZRTPCipherAlgorithm(int value)
	  {
	    this.value = value;
	  }

	  private static final HashMap<Integer, ZRTPCipherAlgorithm> intToTypeMap = new HashMap<Integer, ZRTPCipherAlgorithm>();
	  /**
	   * The table is filled here because an enum constructor cannot reach its own non-constant
	   * static fields.
	   */
	  static 
	  {
	    for (ZRTPCipherAlgorithm type : ZRTPCipherAlgorithm.values()) 
	    {
	        intToTypeMap.put(type.value, type);
	    }
	 }

	public static ZRTPCipherAlgorithm fromInt(int cipherAlgorithm) 
	{
		return intToTypeMap.get(cipherAlgorithm);
	}
}
