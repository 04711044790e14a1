/*
 * Stand-in for the SLS log producer's LogProducerConfig (com.aliyun.sls.android.producer): where
 * logs go (endpoint, project and log store, all three needed). No log is sent from this machine
 * (see LogProducerClient), so the key, source and topic that would go with them are not kept.
 */
package com.aliyun.sls.android.producer;

public class LogProducerConfig {

    private final String endpoint;

    public LogProducerConfig(String endpoint, String project, String logStore, String accessKeyId,
                             String accessKeySecret) throws LogProducerException {
        if (isEmpty(endpoint) || isEmpty(project) || isEmpty(logStore)) {
            throw new LogProducerException("endpoint, project and logstore must be set");
        }
        this.endpoint = endpoint;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setSource(String source) {
    }

    public void setTopic(String topic) {
    }
}
