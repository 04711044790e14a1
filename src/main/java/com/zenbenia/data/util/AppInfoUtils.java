package com.zenbenia.data.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's signing certificate, for the start-up security check.
 */
public class AppInfoUtils {

    private static final String TAG = "AppInfoUtils";

    /**
     * The digest of the release certificate that checkSignature compares with. This project does
     * not hold it, so the check passes for no certificate.
     */
    private static final String RELEASE_SIGNATURE = null;

    @SuppressWarnings("deprecation")
    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            // The flag is deprecated, which the annotation on this method silences.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            EsLog.d(TAG, "getSignatures " + packageName, e);
            // Null when the package is not installed, so callers must check before indexing the
            // result.
            return null;
        }
    }

    /**
     * The certificate's digest by the named algorithm ("MD5", "SHA1", ...), as upper-case hex
     * pairs joined by ':'; empty when the algorithm is unknown.
     */
    public static String getSignatureString(Signature signature, String algorithm) {
        try {
            // signature must not be null; only an unknown algorithm is caught.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signature.toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                // A negative byte prints unsigned, so -1 becomes FF. A SHA1 digest gives 20 pairs,
                // 59 characters with the colons.
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            EsLog.d(TAG, "getSignatureString " + algorithm, e);
            return "";
        }
    }

    public static boolean checkSignature(String signature) {
        // equalsIgnoreCase lets a lower-case hex digest match the upper-case form
        // getSignatureString builds.
        return RELEASE_SIGNATURE != null && RELEASE_SIGNATURE.equalsIgnoreCase(signature);
    }
}
