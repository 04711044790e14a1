/*
 * Stand-in for the SLS log producer's LogProducerCallback (com.aliyun.sls.android.producer): told
 * the outcome of sending the logs added to a client.
 */
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {

    void onCall(int resultCode, String errorMessage, String requestId, int logBytes, int compressedBytes);
}
