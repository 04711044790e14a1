/*
 * Thin static front to native encoding code: the static block loads both native libraries when the
 * class is first used, and each method passes its arguments straight through and returns the
 * native result.
 */
package com.alvoto.ctp.clientencode;

public class ClientEncode {
  static {
    System.loadLibrary("clientencode");
    System.loadLibrary("clientencode_wrap");
  }

  public static int aesEncode(byte[] collectData) {
    return clientencodeJNI.AES_EncodeCollectData(collectData);
  }

  public static int rsaEncode(byte[] encodeData, long encodeLen, byte[] encodeDataRet, int type) {
    return clientencodeJNI.RSA_EncodeCollectData(encodeData, encodeLen, encodeDataRet, type);
  }
}
