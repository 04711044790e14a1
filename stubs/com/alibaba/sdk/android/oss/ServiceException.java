/*
 * Stand-in for the OSS Android SDK's ServiceException (com.alibaba.sdk.android.oss): the service
 * answered a request with an error status (the object is missing, access denied, ...).
 */
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    private final int statusCode;
    private final String errorCode;
    private final String requestId;
    private final String rawMessage;

    public ServiceException(int statusCode, String message, String errorCode, String requestId,
                            String rawMessage) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.requestId = requestId;
        this.rawMessage = rawMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    @Override
    public String toString() {
        return "[StatusCode]: " + statusCode + ", [Code]: " + errorCode + ", [Message]: "
                + getMessage() + ", [RequestId]: " + requestId;
    }
}
