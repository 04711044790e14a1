/*
 * Stand-in for the OSS Android SDK's OSSResult (com.alibaba.sdk.android.oss.model): the HTTP
 * status, the service's request id and the response headers of an answered request.
 */
package com.alibaba.sdk.android.oss.model;

import java.util.Map;

public class OSSResult {

    private int statusCode;
    private String requestId;
    private Map<String, String> responseHeader;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Map<String, String> getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(Map<String, String> responseHeader) {
        this.responseHeader = responseHeader;
    }
}
