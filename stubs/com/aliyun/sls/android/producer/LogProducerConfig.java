/*
 * Stand-in for the SLS log producer's LogProducerConfig (com.aliyun.sls.android.producer): where
 * logs go (endpoint, project, log store), the key they are sent with, and their source and topic.
 */
package com.aliyun.sls.android.producer;

public class LogProducerConfig {

    private final String endpoint;
    private final String project;
    private final String logStore;
    private final String accessKeyId;
    private final String accessKeySecret;
    private String source;
    private String topic;

    public LogProducerConfig(String endpoint, String project, String logStore, String accessKeyId,
                             String accessKeySecret) throws LogProducerException {
        if (isEmpty(endpoint) || isEmpty(project) || isEmpty(logStore)) {
            throw new LogProducerException("endpoint, project and logstore must be set");
        }
        this.endpoint = endpoint;
        this.project = project;
        this.logStore = logStore;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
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

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }
}
