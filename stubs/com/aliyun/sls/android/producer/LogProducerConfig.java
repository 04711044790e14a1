/*
 * Stand-in for the SLS log producer's LogProducerConfig (com.aliyun.sls.android.producer): where
 * logs go (endpoint, project and log store, all three needed), and the source and topic sent with
 * them. The key pair is not kept: the stand-in client signs nothing (see LogProducerClient).
 */
package com.aliyun.sls.android.producer;

public class LogProducerConfig {

    private final String endpoint;
    private final String project;
    private final String logStore;
    private String source = "";
    private String topic = "";

    public LogProducerConfig(String endpoint, String project, String logStore, String accessKeyId,
                             String accessKeySecret) throws LogProducerException {
        if (isEmpty(endpoint) || isEmpty(project) || isEmpty(logStore)) {
            throw new LogProducerException("endpoint, project and logstore must be set");
        }
        this.endpoint = endpoint;
        this.project = project;
        this.logStore = logStore;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getProject() {
        return project;
    }

    public String getLogStore() {
        return logStore;
    }

    public String getSource() {
        return source;
    }

    public String getTopic() {
        return topic;
    }

    public void setSource(String source) {
        this.source = source == null ? "" : source;
    }

    public void setTopic(String topic) {
        this.topic = topic == null ? "" : topic;
    }
}
