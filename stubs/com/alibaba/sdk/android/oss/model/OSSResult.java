/*
 * Stand-in for the OSS Android SDK's OSSResult (com.alibaba.sdk.android.oss.model): the HTTP
 * status of an answered request.
 */
package com.alibaba.sdk.android.oss.model;

public class OSSResult {

    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
