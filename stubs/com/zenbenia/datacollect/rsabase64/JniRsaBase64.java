// Stand-in for the native library behind JniRsaBase64 (RSA, then Base64).
package com.zenbenia.datacollect.rsabase64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Stand-in for the native library behind JniRsaBase64 (terminal-information encryption: RSA with
 * the collector's public key, then Base64). The library's built-in key is not held here: the key
 * is a setting, the system property "estar.rsa.publicKey" (Base64 of an X.509 RSA public key),
 * and its version the property "estar.rsa.keyVersion" (default 0). Without a key nothing is
 * encrypted: getString throws, which EsDataCollect reports as an empty result.
 */
public class JniRsaBase64 {

    private JniRsaBase64() {
    }

    /**
     * The version of the public key in use.
     */
    public static int getInt() {
        try {
            return Integer.parseInt(System.getProperty("estar.rsa.keyVersion", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The text encrypted with the public key (RSA, PKCS#1 padding, in blocks of the key size
     * less 11 bytes), as Base64.
     */
    public static String getString(String info) throws Exception {
        String key = System.getProperty("estar.rsa.publicKey", "");
        if (key.isEmpty()) {
            throw new IllegalStateException("no public key set (estar.rsa.publicKey)");
        }
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] plain = info == null ? new byte[0] : info.getBytes(StandardCharsets.UTF_8);
        int block = cipher.getOutputSize(1) - 11;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int offset = 0; offset < plain.length; offset += block) {
            out.write(cipher.doFinal(plain, offset, Math.min(block, plain.length - offset)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
