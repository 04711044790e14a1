/*
 * Stand-in for the OSS Android SDK's ClientConfiguration (com.alibaba.sdk.android.oss), which the
 * registry does not serve: the timeouts, parallel requests and retries an OSSClient works with.
 */
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {

    private int connectionTimeout = 60 * 1000;
    private int socketTimeout = 60 * 1000;
    private int maxConcurrentRequest = 5;
    private int maxErrorRetry = 2;

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * Milliseconds to wait for a connection.
     */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    /**
     * Milliseconds to wait for data on an open connection.
     */
    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public int getMaxConcurrentRequest() {
        return maxConcurrentRequest;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public int getMaxErrorRetry() {
        return maxErrorRetry;
    }

    /**
     * How many times a request that failed on the client side (no answer) is sent again.
     */
    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
