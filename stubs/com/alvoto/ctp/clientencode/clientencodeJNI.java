// Stand-in for the native library behind ClientEncode (terminal data encryption).
package com.alvoto.ctp.clientencode;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the native library (clientencode / clientencode_wrap) behind ClientEncode, which
 * encrypts collected terminal data. The library's built-in keys are not held here: they are
 * settings, the system properties "clientencode.aesKey" (Base64 of a 16, 24 or 32 byte key) and
 * "clientencode.rsaPublicKey" (Base64 of an X.509 RSA public key). Without its key a call returns
 * -1 and encrypts nothing.
 */
public class clientencodeJNI {

    private clientencodeJNI() {
    }

    /**
     * Encrypts the buffer in place (AES, ECB, PKCS#5 padding). Returns the encrypted length, -1
     * without a key, -2 when the result does not fit the buffer, -3 on a failure.
     */
    public static int AES_EncodeCollectData(byte[] collectData) {
        String key = System.getProperty("clientencode.aesKey", "");
        if (key.isEmpty() || collectData == null) {
            return -1;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"));
            int length = collectData.length;
            while (length > 0 && collectData[length - 1] == 0) {
                length--;
            }
            byte[] encrypted = cipher.doFinal(collectData, 0, length);
            if (encrypted.length > collectData.length) {
                return -2;
            }
            System.arraycopy(encrypted, 0, collectData, 0, encrypted.length);
            return encrypted.length;
        } catch (Exception e) {
            return -3;
        }
    }

    /**
     * Encrypts the first encodeLen bytes (RSA, PKCS#1 padding, whatever the type) into
     * encodeDataRet.
     * Returns the encrypted length, -1 without a key, -2 when it does not fit, -3 on a failure.
     */
    public static int RSA_EncodeCollectData(byte[] encodeData, long encodeLen, byte[] encodeDataRet, int type) {
        String key = System.getProperty("clientencode.rsaPublicKey", "");
        if (key.isEmpty() || encodeData == null || encodeDataRet == null) {
            return -1;
        }
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = cipher.doFinal(encodeData, 0, (int) Math.min(encodeLen, encodeData.length));
            if (encrypted.length > encodeDataRet.length) {
                return -2;
            }
            System.arraycopy(encrypted, 0, encodeDataRet, 0, encrypted.length);
            return encrypted.length;
        } catch (Exception e) {
            return -3;
        }
    }
}
