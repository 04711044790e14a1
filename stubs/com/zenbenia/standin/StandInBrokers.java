// Stand-in for the account-opening broker lookup, part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Stand-in for the account-opening address server (part of the stand-in for the servers, see
 * {@link StandInServer}), which the site list asks for a company's opening page: answers a POST of
 * {@code /brokerConfig} with a JSON body {@code {"brokerId": ...}} from the data file
 * {@code standin/brokers.json} (broker id to its opening kind {@code flag} and the path of its
 * page) with {@code {"flag": ..., "url": <this server's address and the path>}}; a broker the file
 * lacks gets {@code {"flag": "0", "error_info": ...}}. Any other path: 404.
 */
final class StandInBrokers {

    private final JSONObject brokers;
    private final String address;

    StandInBrokers(int port) throws IOException {
        brokers = JSONObject.parseObject(StandInData.read("brokers.json"));
        address = "http://127.0.0.1:" + port;
    }

    /**
     * Reads one request from in and answers it on out.
     */
    void serve(InputStream in, OutputStream out) throws IOException {
        String[] request = StandInServer.httpLine(in).split(" ");
        int length = 0;
        String header;
        while (!(header = StandInServer.httpLine(in)).isEmpty()) {
            if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        byte[] body = new byte[length];
        for (int read = 0, n; read < length; read += n) {
            if ((n = in.read(body, read, length - read)) < 0) {
                return;
            }
        }
        String status = "200 OK";
        JSONObject answer = new JSONObject(true);
        if (request.length < 2 || !"/brokerConfig".equals(request[1])) {
            status = "404 Not Found";
            answer.put("error_info", "no such path");
        } else {
            String brokerId = JSONObject.parseObject(new String(body, StandardCharsets.UTF_8)).getString("brokerId");
            JSONObject broker = brokerId == null ? null : brokers.getJSONObject(brokerId);
            if (broker == null) {
                answer.put("flag", "0");
                answer.put("error_info", "no account opening for broker " + brokerId);
            } else {
                answer.put("flag", broker.getString("flag"));
                answer.put("url", address + broker.getString("path"));
            }
        }
        StandInServer.answerJson(out, status, answer);
    }
}
