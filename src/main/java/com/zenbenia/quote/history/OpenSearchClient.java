package com.zenbenia.quote.history;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 合约搜索服务 (OpenSearch) 的访问凭证与请求签名。
 * 设置: 系统属性 "opensearch.endpoint" (查询串之前的地址, 例如 http://127.0.0.1:8091/opensearch/search?)
 * 有值时代替代码中的服务地址。
 */
public final class OpenSearchClient {
    public static final String ENDPOINT_PROPERTY = "opensearch.endpoint";

    public final String accessKeyId;
    public final String accessKeySecret;

    public OpenSearchClient(String accessKeyId, String accessKeySecret) {
        // Null credentials become empty strings, so the fields are never null.
        this.accessKeyId = accessKeyId == null ? "" : accessKeyId;
        this.accessKeySecret = accessKeySecret == null ? "" : accessKeySecret;
    }

    public static String endpoint(String url) {
        String setting = System.getProperty(ENDPOINT_PROPERTY);
        // An unset or empty property falls back to the given url. For example, with no property
        // set, endpoint(u) returns u.
        return setting == null || setting.isEmpty() ? url : setting;
    }

    /**
     * URL 编码, 空格编码为 %20, '*' 为 %2A, '~' 保留
     */
    public static String urlEncode(String value) {
        try {
            // URLEncoder uses form encoding: it writes a space as '+', leaves '*' as is and turns
            // '~' into %7E. The replacements produce percent-encoding instead, so "a b*~" becomes
            // "a%20b%2A~".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20")
                    .replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 请求签名: Base64(HMAC-SHA1(secret, 方法\nContent-MD5\nContent-Type\n日期\n头部\n路径))
     */
    public static String buildSignature(String method, String contentMd5, String contentType, String date,
                                        String headers, String path, String secret) {
        // Every part is followed by a newline even when it is empty, so an absent Content-MD5
        // still leaves its blank line.
        String content = method + "\n" + contentMd5 + "\n" + contentType + "\n" + date + "\n"
                + headers + "\n" + path;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] sign = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sign, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null secret, yields an empty signature instead of an
            // exception.
            return "";
        }
    }
}
