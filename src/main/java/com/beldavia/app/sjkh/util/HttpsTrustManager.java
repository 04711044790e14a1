package com.beldavia.app.sjkh.util;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 上传照片用的 HTTPS 证书校验：交给系统默认的证书库
 */
public class HttpsTrustManager implements X509TrustManager {
    private final X509TrustManager system;

    public HttpsTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default CA store.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            // If several X509 managers are returned, the last one found is used.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                }
            }
            system = found;
        } catch (Exception e) {
            // Setup failures are rethrown unchecked, so a constructed instance always went through
            // init.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Every check is delegated unchanged, so a rejected chain throws CertificateException as
        // usual.
        system.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return system.getAcceptedIssuers();
    }
}
