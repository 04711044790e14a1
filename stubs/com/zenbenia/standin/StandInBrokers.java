// Stand-in for the account-opening servers (broker lookup, opening pages, photo upload), part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account-opening servers (part of the stand-in for the servers, see
 * {@link StandInServer}):
 * <ul>
 * <li>the address server, which the site list asks for a company's opening page: answers a POST
 * of {@code /brokerConfig} with a JSON body {@code {"brokerId": ...}} from the data file
 * {@code standin/brokers.json} (broker id to its opening kind {@code flag} and the path of its
 * page) with {@code {"flag": ..., "url": <this server's address and the path>}}; a broker the
 * file lacks gets {@code {"flag": "0", "error_info": ...}};</li>
 * <li>the opening pages: a GET of a broker's path (or a path below it, such as the mobile
 * opening's {@code /indexnew}) or of a foreign company's {@code OpenUrl} path in the package
 * file gets a plain HTML page naming the company (by the query's {@code brokerId}, else by the
 * path) from the package file's {@code OpenCompany};</li>
 * <li>the photo upload: a POST of {@code /upload/} (multipart form data, as the opening page's
 * uploader sends it) keeps each file part, which a GET of {@code /upload/<stored name>} gives
 * back, and answers {@code {"errorNo": 0, "fileName": ..., "fileSize": ..., "fileUrl": ...}}; a
 * request with no file gets {@code errorNo} -1.</li>
 * </ul>
 * Any other POST: 404.
 */
final class StandInBrokers {

    private final JSONObject brokers;
    private final JSONObject companies = new JSONObject(true);
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final String address;

    StandInBrokers(int port) throws IOException {
        brokers = JSONObject.parseObject(StandInData.read("brokers.json"));
        address = "http://127.0.0.1:" + port;
        for (String brokerId : brokers.keySet()) {
            pages.put(brokers.getJSONObject(brokerId).getString("path"), brokerId);
        }
        for (Object item : JSONObject.parseObject(StandInData.read("package.json")).getJSONArray("OpenCompany")) {
            JSONObject company = (JSONObject) item;
            companies.put(company.getString("OpenNo"), company);
            String url = company.getString("OpenUrl");
            if (url != null && !url.isEmpty()) {
                pages.put(URI.create(url).getPath(), company.getString("OpenNo"));
            }
        }
    }

    /**
     * Answers a GET of an opening page or of an uploaded file; leaves any other request unread and
     * returns false.
     */
    boolean servePage(InputStream in, OutputStream out) throws IOException {
        in.mark(8192);
        String[] request = StandInServer.httpLine(in).split(" ");
        String target = request.length > 1 ? request[1] : "";
        int question = target.indexOf('?');
        String path = question >= 0 ? target.substring(0, question) : target;
        String brokerId = null;
        for (Map.Entry<String, String> page : pages.entrySet()) {
            if (path.equals(page.getKey()) || path.startsWith(page.getKey() + "/")) {
                brokerId = page.getValue();
            }
        }
        byte[] file = path.startsWith("/upload/") ? uploads.get(path.substring(8)) : null;
        if (brokerId == null && file == null) {
            in.reset();
            return false;
        }
        while (!StandInServer.httpLine(in).isEmpty()) {
            // headers: nothing needed
        }
        if (file == null) {
            for (String pair : (question >= 0 ? target.substring(question + 1) : "").split("&")) {
                if (pair.startsWith("brokerId=")) {
                    brokerId = URLDecoder.decode(pair.substring(9), "UTF-8");
                }
            }
            JSONObject company = companies.getJSONObject(brokerId);
            String name = company != null ? company.getString("ENUName") : brokerId;
            file = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                    + "<body><h1>" + name + "</h1><p>Open an account with " + name + ".</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + (path.startsWith("/upload/") ? "image/jpeg"
                : "text/html; charset=utf-8") + "\r\nContent-Length: " + file.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(file);
        out.flush();
        return true;
    }

    /**
     * Reads one POST from in and answers it on out.
     */
    void serve(InputStream in, OutputStream out) throws IOException {
        String[] request = StandInServer.httpLine(in).split(" ");
        int length = 0;
        String type = "";
        String header;
        while (!(header = StandInServer.httpLine(in)).isEmpty()) {
            if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            } else if (header.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                type = header.substring(13).trim();
            }
        }
        // Only a Content-Length body is read. A chunked body, which an HTTP/1.1 server must
        // accept, is read here as empty.
        byte[] body = new byte[length];
        for (int read = 0, n; read < length; read += n) {
            if ((n = in.read(body, read, length - read)) < 0) {
                return;
            }
        }
        String status = "200 OK";
        JSONObject answer = new JSONObject(true);
        if (request.length > 1 && "/upload/".equals(request[1])) {
            upload(type, body, answer);
        } else if (request.length < 2 || !"/brokerConfig".equals(request[1])) {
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

    /** Keeps the file part of a multipart body and tells where it is kept. */
    private void upload(String type, byte[] body, JSONObject answer) {
        int at = type.indexOf("boundary=");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = at < 0 ? null : "--" + type.substring(at + 9).replace("\"", "");
        if (delimiter != null) {
            for (String part : text.split(delimiter)) {
                int start = part.indexOf("\r\n\r\n");
                int named = part.indexOf("filename=\"");
                if (start < 0 || named < 0 || named > start) {
                    continue;
                }
                String fileName = part.substring(named + 10, part.indexOf('"', named + 10));
                byte[] file = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String stored = uploads.size() + 1 + "-" + fileName;
                uploads.put(stored, file);
                answer.put("errorNo", 0);
                answer.put("fileName", fileName);
                answer.put("fileSize", file.length);
                answer.put("fileUrl", address + "/upload/" + stored);
                return;
            }
        }
        answer.put("errorNo", -1);
        answer.put("errorInfo", "no file in the upload");
    }
}
