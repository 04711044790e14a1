/*
 * Checks whether fingerprint login can be offered on this device and prepares an AES cipher that a
 * fingerprint authentication can unlock. supportFingerprint runs its checks in a fixed order and
 * stops at the first that fails, and when asked, shows a toast saying why. getFingierPrinterCipher
 * generates a key in the Android keystore under one fixed alias and returns a cipher initialized
 * for encryption with it, or null. Both methods need API level 23 or later.
 */
package com.zenbenia.ui.util;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.core.app.ActivityCompat;

import com.zenbenia.ui.R;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class FingerPrinterUtil {

    /**
     * The alias the key is generated under and then read back by from the Android keystore.
     */
    private static final String DEFAULT_KEY_NAME = "fingerprinter_key";

    /**
     * 判断设备是否支持指纹使用
     */

    public static boolean supportFingerprint(Context context, boolean showToast) {

        if (Build.VERSION.SDK_INT < 23) {

            if (showToast) {
                ToastHelper.show(context, R.string.es_login_activity_login_fingerprinter_not_support);
            }
            return false;
        } else {
            KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
            if (fingerprintManager == null || keyguardManager == null) {
                if (showToast) {
                    ToastHelper.show(context, R.string.es_login_activity_login_fingerprinter_not_support);
                }
                return false;
            }

            // Checked before the FingerprintManager calls below, which require this permission. A
            // missing permission returns false with no toast, even when showToast is true.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            //设置 未检测到指纹识别
            if (!fingerprintManager.isHardwareDetected()) {

                if (showToast) {
                    ToastHelper.show(context, R.string.es_login_activity_login_fingerprinter_not_support);
                }
                return false;
            }


            if (!keyguardManager.isKeyguardSecure()) {
                //设置 未设置锁屏
                if (showToast) {
                    ToastHelper.show(context, R.string.es_login_activity_login_fingerprinter_no_lock);
                }
                return false;
            }

            if (!fingerprintManager.hasEnrolledFingerprints()) {
                if (showToast) {
                    ToastHelper.show(context, R.string.es_login_activity_login_fingerprinter_no_fingerprinter);
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Returns null below API 23, or when any keystore, key or cipher step throws; in the second
     * case a toast is shown. Callers must check for null.
     */
    public static Cipher getFingierPrinterCipher(Context context) {

        Cipher cipher = null;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // The keystore has to be loaded before getKey can read the entry generated below.
                keyStore.load(null);
                KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");

                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
                        DEFAULT_KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        // Require the user to authenticate with a fingerprint to authorize every use
                        // 需要通过认证用的指纹
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build();

                generator.init(spec);
                generator.generateKey();

                SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);
                // The transformation must name the same block mode and padding the key allows, or
                // init rejects the key.
                cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                        KeyProperties.BLOCK_MODE_CBC + "/" +
                        KeyProperties.ENCRYPTION_PADDING_PKCS7);

                // The key requires user authentication for every use, so this cipher can only
                // finish an operation after a fingerprint authentication has been bound to it.
                cipher.init(Cipher.ENCRYPT_MODE, key);
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.show(context, R.string.es_login_activity_login_fingerprinter_not_support);
            }
        }
        return cipher;
    }


}
