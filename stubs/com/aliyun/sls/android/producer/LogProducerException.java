/*
 * Stand-in for the SLS log producer's LogProducerException (com.aliyun.sls.android.producer): a
 * producer config or client could not be made.
 */
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {

    public LogProducerException(String message) {
        super(message);
    }
}
