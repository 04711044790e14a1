/*
 * Stand-in for the OSS Android SDK's ClientException (com.alibaba.sdk.android.oss): a request got
 * no answer from the service (no connection, timeout, broken stream).
 */
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
