/*
 * Stand-in for the OSS Android SDK's ServiceException (com.alibaba.sdk.android.oss): the service
 * answered a request with an error status (the object is missing, access denied, ...).
 */
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    /**
     * Only toString reads these, unlike the SDK's class, which has getters.
     */
    private final int statusCode;
    private final String errorCode;
    private final String requestId;

    public ServiceException(int statusCode, String message, String errorCode, String requestId) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "[StatusCode]: " + statusCode + ", [Code]: " + errorCode + ", [Message]: "
                + getMessage() + ", [RequestId]: " + requestId;
    }
}
