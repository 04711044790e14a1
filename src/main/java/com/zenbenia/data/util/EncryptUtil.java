package com.zenbenia.data.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps personal values out of uploaded logs: a value is logged as its SHA-256 digest (hex), which
 * still tells equal values apart.
 */
public class EncryptUtil {

    /**
     * Null and empty both give empty text, so an absent value and an empty one log alike.
     */
    public static String encryptLog(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Two lower-case hex digits per byte, so the 32-byte digest gives 64 characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
