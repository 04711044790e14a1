/*
 * Stand-in for the SLS log producer's LogProducerClient (com.aliyun.sls.android.producer), which
 * the registry does not serve. Log upload to the log service can't happen here: each log added is
 * accepted, and the client's callback is then told, on a background thread, that sending it failed
 * (LOG_PRODUCER_SEND_NETWORK_ERROR). Nothing leaves the machine.
 */
package com.aliyun.sls.android.producer;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class LogProducerClient {

    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback)
            throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config must be set");
        }
        this.config = config;
        this.callback = callback;
    }

    /**
     * Adds a log; flush asks for it to be sent at once. Returns a LogProducerResult code.
     */
    public int addLog(Log log, int flush) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID.getCode();
        }
        final int bytes = size(log);
        if (callback != null) {
            Thread sender = new Thread(() -> callback.onCall(
                    LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR.getCode(),
                    "log upload to " + config.getEndpoint() + " is not available here", "",
                    bytes, 0), "log-producer");
            sender.setDaemon(true);
            sender.start();
        }
        return LogProducerResult.LOG_PRODUCER_OK.getCode();
    }

    private static int size(Log log) {
        int bytes = 0;
        for (Map.Entry<String, String> entry : log.getContent().entrySet()) {
            bytes += entry.getKey().getBytes(StandardCharsets.UTF_8).length;
            if (entry.getValue() != null) {
                bytes += entry.getValue().getBytes(StandardCharsets.UTF_8).length;
            }
        }
        return bytes;
    }
}
