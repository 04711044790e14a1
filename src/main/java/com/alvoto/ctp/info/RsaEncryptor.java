/*
 * Encrypts collected data through ClientEncode. The AES path hands the bytes over whole, while
 * encryptBlocks splits a string's bytes into 245-byte blocks, encrypts each with the given key id
 * and joins the outputs in order.
 */
package com.alvoto.ctp.info;

import com.alvoto.ctp.clientencode.ClientEncode;

import java.io.ByteArrayOutputStream;

class RsaEncryptor {
  private static int blockSize = 245;

  // 采集信息加密
  public static int encodeCollectData(byte[] CollectData) {
    return ClientEncode.aesEncode(CollectData);
  }

  // 采集信息分段加密
  public static byte[] encryptBlocks(String data, int key_id) {
    byte[] sourceBytes = data.getBytes();
    int sourceLen = sourceBytes.length;

    try {
      ByteArrayOutputStream outStream = new ByteArrayOutputStream();
      int offset = 0;
      int i = 0;
      while (sourceLen - offset > 0) {
        byte[] sourceTmp = new byte[blockSize];
        byte[] ret1 = new byte[256];
        int ret1_len = 0;

        if (sourceLen - offset > blockSize) {
          System.arraycopy(sourceBytes, offset, sourceTmp, 0, blockSize);
          ret1_len = ClientEncode.rsaEncode(sourceTmp, sourceTmp.length, ret1, key_id);
        } else {
          System.arraycopy(sourceBytes, offset, sourceTmp, 0, sourceLen - offset);
          ret1_len = ClientEncode.rsaEncode(sourceTmp, sourceTmp.length, ret1, key_id);
        }

        // Only the length that rsaEncode returns is copied out of the 256-byte buffer.
        outStream.write(ret1, 0, ret1_len);
        i++;
        // The offset advances by whole blocks: with 300 bytes the loop runs at offsets 0 and 245,
        // then stops at 490.
        offset = i * blockSize;
      }

      outStream.close();
      return outStream.toByteArray();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Any exception yields null rather than a partial result.
    return null;
  }
}
