package com.beldavia.common.handle;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.beldavia.common.utils.SecuritySharedPreference;
import com.beldavia.common.utils.StringUitl;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Enumeration;

/**
 * 证书管家：开户页面下发的数字证书（base64 的 PKCS#12）按证书序列号 sn 加密保存在本机，
 * 并用其私钥给页面的内容签名。
 * 返回值：成功 "0"；签名时无证书 "-101"，证书无法读取 "-102"，签名失败 "-103"；其余失败 "-1"。
 */
public class CertHandle {
    private static CertHandle certHandle;
    private final SecuritySharedPreference store;
    private String pendingPassword;

    private CertHandle(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        store = new SecuritySharedPreference(context.getApplicationContext(), "beldavia_cert",
                "com.beldavia.cert", Context.MODE_PRIVATE);
    }

    public static synchronized CertHandle getCertInstance(Context context) {
        if (certHandle == null) {
            certHandle = new CertHandle(context);
        }
        return certHandle;
    }

    /**
     * 设置证书密码，随后保存的证书用它保护
     */
    public String setPassword(String password) {
        // A blank password is refused and the previous one is kept.
        if (StringUitl.isBlank(password)) {
            return "-1";
        }
        // Held only in memory. It is attached to every later saveCert until replaced and is lost
        // if the process ends.
        pendingPassword = password;
        return "0";
    }

    public String saveCert(String sn, String cert) {
        if (StringUitl.isBlank(sn) || StringUitl.isBlank(cert)) {
            return "-1";
        }
        SharedPreferences.Editor editor = store.edit();
        // Saving the same sn again replaces the stored certificate.
        editor.putString("cert_" + sn, cert);
        // Without an earlier setPassword, no password entry is written, and sign later reads "".
        if (pendingPassword != null) {
            editor.putString("password_" + sn, pendingPassword);
        }
        // commit writes synchronously, so the returned code reflects the stored state.
        return editor.commit() ? "0" : "-1";
    }

    /**
     * 查询本机是否存有 sn 的证书
     */
    public String checkSn(String sn, int type) {
        if (StringUitl.isBlank(sn)) {
            return "-1";
        }
        return store.getString("cert_" + sn, null) == null ? "-1" : "0";
    }

    public String readPassword(String sn) {
        // A missing entry yields "".
        return store.getString("password_" + sn, "");
    }

    /**
     * 用 sn 证书的私钥以 SHA256withRSA 对 text 签名，返回 base64 签名值或错误码
     */
    public String sign(String sn, String text) {
        // A missing certificate returns -101 before any key work.
        String cert = store.getString("cert_" + sn, null);
        if (cert == null) {
            return "-101";
        }
        PrivateKey privateKey;
        try {
            char[] password = readPassword(sn).toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(new ByteArrayInputStream(Base64.decode(cert, Base64.DEFAULT)), password);
            privateKey = null;
            Enumeration<String> aliases = keyStore.aliases();
            // The first alias holding a key is used. Certificate-only entries are skipped.
            while (aliases.hasMoreElements() && privateKey == null) {
                String alias = aliases.nextElement();
                if (keyStore.isKeyEntry(alias)) {
                    privateKey = (PrivateKey) keyStore.getKey(alias, password);
                }
            }
        } catch (Exception e) {
            // Bad Base64, a wrong password or data that is not PKCS#12 all end here as -102.
            return "-102";
        }
        if (privateKey == null) {
            // A keystore with no key entry also gives -102.
            return "-102";
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            // Null text signs zero bytes instead of failing.
            signature.update(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP returns the signature as a single line.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "-103";
        }
    }
}
