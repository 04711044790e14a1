// Stand-in for the log service (SLS PutLogs), part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the log service the app's log producer sends to ({@code estar.log.endpoint} points
 * it here): a POST of {@code /<project>/logstores/<log store>/shards/lb} with a JSON log group
 * ({@code __topic__}, {@code __source__}, {@code __logs__}: the logs, each a map of fields) keeps
 * each log with its project, log store, topic and source, and is answered 200 with an
 * {@code x-log-requestid} header and no body, as the service answers; a body that is no log group
 * gets 400 with the service's error JSON ({@code errorCode} PostBodyInvalid, {@code errorMessage}).
 */
final class StandInLogs {

    private final List<JSONObject> kept = new CopyOnWriteArrayList<>();

    /** The logs kept so far, oldest first; each holds its fields and {@code __project__}, {@code __logstore__}, {@code __topic__}, {@code __source__}. */
    List<JSONObject> kept() {
        return kept;
    }

    /**
     * Answers one request from in on out when it is a PutLogs call; else puts the request back and
     * returns false.
     */
    boolean serve(InputStream in, OutputStream out) throws IOException {
        in.mark(8192);
        String[] request = StandInServer.httpLine(in).split(" ");
        String[] path = request.length > 1 ? request[1].split("\\?")[0].split("/") : new String[0];
        // "", project, "logstores", store, "shards", "lb"
        if (path.length != 6 || !"logstores".equals(path[2]) || !"shards".equals(path[4]) || !"lb".equals(path[5])) {
            in.reset();
            return false;
        }
        // Headers, Authorization among them, are read past unchecked, and a body sent with
        // x-log-compresstype is parsed as it is. The log service checks the signature and unpacks
        // such a body.
        byte[] body = StandInServer.httpBody(in);
        if (body == null) {
            return true;
        }
        JSONArray logs = null;
        JSONObject group = null;
        try {
            group = JSONObject.parseObject(new String(body, StandardCharsets.UTF_8));
            logs = group == null ? null : group.getJSONArray("__logs__");
        } catch (JSONException | ClassCastException e) {
            // answered below
        }
        if (logs == null) {
            JSONObject error = new JSONObject(true);
            error.put("errorCode", "PostBodyInvalid");
            error.put("errorMessage", "the body is no log group");
            StandInServer.answerJson(out, "400 Bad Request", error);
            return true;
        }
        for (int i = 0; i < logs.size(); i++) {
            JSONObject log = new JSONObject(true);
            log.putAll(logs.getJSONObject(i));
            log.put("__project__", path[1]);
            log.put("__logstore__", path[3]);
            log.put("__topic__", group.getString("__topic__"));
            log.put("__source__", group.getString("__source__"));
            kept.add(log);
        }
        out.write(("HTTP/1.1 200 OK\r\nx-log-requestid: " + UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT)
                + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        return true;
    }
}
