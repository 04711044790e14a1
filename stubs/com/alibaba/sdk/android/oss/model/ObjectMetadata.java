/*
 * Stand-in for the OSS Android SDK's ObjectMetadata (com.alibaba.sdk.android.oss.model): the
 * object headers the service sends with it.
 */
package com.alibaba.sdk.android.oss.model;

import java.util.Map;
import java.util.TreeMap;

public class ObjectMetadata {

    private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * The Base64 MD5 digest of the content (Content-MD5), or null when the service sent none.
     */
    public String getContentMD5() {
        return headers.get("Content-MD5");
    }
}
