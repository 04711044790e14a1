/*
 * Stand-in for the SLS log producer's LogProducerClient (com.aliyun.sls.android.producer), which
 * the registry does not serve. Each log added is sent at once, on a background thread, as the log
 * service's PutLogs call: a POST of {"__topic__", "__source__", "__logs__": [the log]} as JSON to
 * <endpoint>/logstores/<log store>/shards/lb on the host <project>.<endpoint host>, or, for an IP or
 * localhost endpoint, to <endpoint>/<project>/logstores/<log store>/shards/lb (unsigned: no key pair
 * is held here). The client's callback is then told the outcome: LOG_PRODUCER_OK with the
 * service's request id, LOG_PRODUCER_SEND_SERVER_ERROR with the service's error, or
 * LOG_PRODUCER_SEND_NETWORK_ERROR when the service can't be reached.
 */
package com.aliyun.sls.android.producer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogProducerClient {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private volatile boolean destroyed;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback)
            throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config must be set");
        }
        this.config = config;
        this.callback = callback;
    }

    /**
     * Adds a log; flush asks for it to be sent at once (every log is). Returns a LogProducerResult
     * code.
     */
    public int addLog(Log log, int flush) {
        if (log == null || destroyed) {
            return LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID.getCode();
        }
        HttpUrl url = url();
        if (url == null) {
            return LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID.getCode();
        }
        JSONObject group = new JSONObject(true);
        group.put("__topic__", config.getTopic());
        group.put("__source__", config.getSource());
        JSONArray logs = new JSONArray();
        logs.add(new JSONObject(new java.util.LinkedHashMap<String, Object>(log.getContent())));
        group.put("__logs__", logs);
        final byte[] body = group.toJSONString().getBytes(StandardCharsets.UTF_8);
        final int bytes = size(log);
        final Request request = new Request.Builder().url(url)
                .header("x-log-apiversion", "0.6.0")
                .header("x-log-bodyrawsize", String.valueOf(body.length))
                .post(RequestBody.create(MediaType.parse("application/json"), body))
                .build();
        Thread sender = new Thread(() -> send(request, bytes, body.length), "log-producer");
        sender.setDaemon(true);
        sender.start();
        return LogProducerResult.LOG_PRODUCER_OK.getCode();
    }

    /** Ends the client: logs already added are still sent, later ones are refused. */
    public void destroyLogProducer() {
        destroyed = true;
    }

    private void send(Request request, int bytes, int sent) {
        int code;
        String message = "";
        String requestId = "";
        try (Response response = HTTP.newCall(request).execute()) {
            requestId = response.header("x-log-requestid", "");
            if (response.isSuccessful()) {
                code = LogProducerResult.LOG_PRODUCER_OK.getCode();
            } else {
                code = LogProducerResult.LOG_PRODUCER_SEND_SERVER_ERROR.getCode();
                message = response.code() + " " + (response.body() == null ? "" : response.body().string());
            }
        } catch (IOException e) {
            code = LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR.getCode();
            message = String.valueOf(e.getMessage());
        }
        if (callback != null) {
            callback.onCall(code, message, requestId, bytes, sent);
        }
    }

    private HttpUrl url() {
        String endpoint = config.getEndpoint().contains("://") ? config.getEndpoint() : "https://" + config.getEndpoint();
        HttpUrl base = HttpUrl.parse(endpoint);
        if (base == null) {
            return null;
        }
        String host = base.host();
        boolean pathStyle = "localhost".equals(host) || host.matches("[0-9.]+") || host.contains(":");
        HttpUrl.Builder builder = pathStyle ? base.newBuilder().addPathSegment(config.getProject())
                : base.newBuilder().host(config.getProject() + "." + host);
        return builder.addPathSegment("logstores").addPathSegment(config.getLogStore())
                .addPathSegment("shards").addPathSegment("lb").build();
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
