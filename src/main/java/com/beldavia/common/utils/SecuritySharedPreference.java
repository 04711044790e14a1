package com.beldavia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences whose string values are stored AES-encrypted under a key derived from the
 * given secret.
 */
public class SecuritySharedPreference {
    private final SharedPreferences preferences;
    private final SecretKeySpec key;

    /**
     * A null secret fails inside the try and surfaces as IllegalStateException. The same secret
     * must be given again to read values back, or getString returns defValue.
     */
    public SecuritySharedPreference(Context context, String name, String secret, int mode) {
        preferences = context.getSharedPreferences(name, mode);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            // Only the first 16 of the 32 digest bytes are used, which gives an AES-128 key.
            key = new SecretKeySpec(digest, 0, 16, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stored values are NO_WRAP Base64 of the ciphertext. A value that fails to decode or decrypt
     * returns defValue instead of throwing, for example one written under another secret or one
     * stored as plain text.
     */
    public String getString(String name, String defValue) {
        String stored = preferences.getString(name, null);
        if (stored == null) {
            return defValue;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(stored, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Only putString encrypts. Ints, longs, floats, booleans and string sets are stored as given,
     * and getString reads only encrypted strings.
     */
    public SharedPreferences.Editor edit() {
        return new SecurityEditor(preferences.edit());
    }

    /**
     * Failures become IllegalStateException, so a put that cannot encrypt throws rather than
     * storing the plain value.
     */
    private String encrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private class SecurityEditor implements SharedPreferences.Editor {
        private final SharedPreferences.Editor editor;

        SecurityEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        @Override
        public SharedPreferences.Editor putString(String name, String value) {
            // A null value is passed through as null, which SharedPreferences treats as removing
            // the key.
            editor.putString(name, value == null ? null : encrypt(value));
            // Returns this wrapper, not the inner editor, so chained puts keep encrypting.
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String name, Set<String> values) {
            editor.putStringSet(name, values);
            return this;
        }

        @Override
        public SharedPreferences.Editor putInt(String name, int value) {
            editor.putInt(name, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putLong(String name, long value) {
            editor.putLong(name, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putFloat(String name, float value) {
            editor.putFloat(name, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putBoolean(String name, boolean value) {
            editor.putBoolean(name, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor remove(String name) {
            editor.remove(name);
            return this;
        }

        @Override
        public SharedPreferences.Editor clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
