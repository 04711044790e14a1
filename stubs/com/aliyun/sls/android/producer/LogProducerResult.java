/*
 * Stand-in for the SLS log producer's LogProducerResult (com.aliyun.sls.android.producer): the
 * result codes addLog returns and the send callback reports.
 */
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK(0),
    LOG_PRODUCER_INVALID(1),
    LOG_PRODUCER_SEND_NETWORK_ERROR(4),
    LOG_PRODUCER_SEND_SERVER_ERROR(7),
    LOG_PRODUCER_PARAMETERS_INVALID(11);

    private final int code;

    LogProducerResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static LogProducerResult fromInt(int code) {
        for (LogProducerResult result : values()) {
            if (result.code == code) {
                return result;
            }
        }
        return LOG_PRODUCER_INVALID;
    }
}
