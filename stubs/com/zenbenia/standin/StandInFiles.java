// Stand-in for the OSS file storage, part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the OSS storage the app downloads its files from (part of the stand-in for the
 * servers, see {@link StandInServer}): answers a GET of {@code /<bucket>/<key>} (the OSS client
 * stand-in's path style for an IP endpoint) with
 * <ul>
 * <li>{@code access/<package no>.json}: the package file of the data, its addresses (and the
 * foreign companies' opening pages) given this server's port;</li>
 * <li>{@code <folder>/Contract_All.json}: the contracts of the data, as the quote engine reads
 * them (a JSON object: contract number to name, money per point and the contract it follows:
 * itself, a funds contract its main contract);
 * {@code <folder>/Contract_Add.json}: no added contracts;</li>
 * <li>{@code <commodity no>.json}: the commodity's F10 document (the JSON F10Content reads) from
 * the data: name, trade unit (money per point), quote unit (its currency), price step, price
 * range (the quote service's limits), margin, delivery months (its contracts'), trading hours (the
 * history service's day session), last trading and delivery days, delivery grade, place, method and
 * unit (the commodity's {@code delivery} terms, a main or index series' those of its futures), code
 * and exchange;</li>
 * <li>{@code /apk/app-<package no>-release.apk} (the update screen's download, setting
 * {@code estar.download.url}): an installation package for that package number, a zip holding
 * {@code assets/version.json} with the package number and the package file's Android version;</li>
 * </ul>
 * and anything else with 404 and the storage's error document. Each answer has its Content-MD5.
 */
final class StandInFiles {

    private final byte[] packageFile;
    private final byte[] contractAllFile;
    private final byte[] contractAddFile;
    private final Map<String, byte[]> f10Files = new HashMap<>();
    private final String appVersion;

    StandInFiles(StandInData data, int port) {
        JSONObject pack = JSONObject.parseObject(data.packageText);
        for (Object item : pack.getJSONArray("QuoteAddr")) {
            JSONObject addr = (JSONObject) item;
            addr.put("IP", "127.0.0.1");
            addr.put("Port", port);
        }
        for (Object item : pack.getJSONArray("OpenCompany")) {
            JSONObject company = (JSONObject) item;
            String url = company.getString("OpenUrl");
            if (url != null && !url.isEmpty()) {
                company.put("OpenUrl", "http://127.0.0.1:" + port + URI.create(url).getPath());
            }
        }
        packageFile = pack.toJSONString().getBytes(StandardCharsets.UTF_8);
        appVersion = pack.getJSONObject("AndroidInfo").getString("Version");

        JSONObject all = new JSONObject(true);
        for (StandInData.Contract contract : data.contracts.values()) {
            JSONObject item = new JSONObject(true);
            item.put("name", contract.name);
            item.put("dot", contract.commodity.dot);
            item.put("real", contract.real != null ? contract.real : contract.no);
            all.put(contract.no, item);
        }
        contractAllFile = JSONObject.toJSONString(all, SerializerFeature.WriteMapNullValue)
                .getBytes(StandardCharsets.UTF_8);
        contractAddFile = "{}".getBytes(StandardCharsets.UTF_8);

        StringBuilder hours = new StringBuilder();
        for (long[] period : HisQuoteService.PERIODS) {
            hours.append(hours.length() > 0 ? " " : "").append(clock(period[0])).append('-').append(clock(period[1]));
        }
        for (StandInData.Commodity commodity : data.commodities.values()) {
            StandInData.Exchange exchange = data.exchanges.get(commodity.exchange);
            JSONObject f10 = new JSONObject(true);
            f10.put("newsTradeCommodityName", commodity.name);
            f10.put("newsUnit", number(commodity.dot));
            f10.put("newsOffUnit", commodity.currency);
            f10.put("newsTick", number(commodity.tick));
            // The quote service's limit prices: 7% either side of the prior settlement.
            f10.put("newsRaisingLimit", "±7%");
            StringBuilder months = new StringBuilder();
            for (StandInData.Contract contract : data.contracts.values()) {
                if (contract.commodity == commodity && contract.real == null) {
                    months.append(months.length() > 0 ? " " : "").append(contract.no.substring(contract.no.lastIndexOf('|') + 1));
                }
            }
            f10.put("newsContractMonth", months.toString());
            f10.put("newsTradingMargin", number(commodity.margin * 100) + "%");
            f10.put("newsTradingTime", hours.toString());
            // A main or index series has the delivery terms of the commodity it follows.
            StandInData.Commodity terms = commodity.delivery != null ? commodity : data.commodities.get(commodity.no.replace("|Z|", "|F|"));
            JSONObject delivery = terms != null && terms.delivery != null ? terms.delivery : new JSONObject();
            f10.put("newsLastTradingDate", delivery.getString("lastTradingDay"));
            f10.put("newsLastDeliveryDate", delivery.getString("lastDeliveryDay"));
            f10.put("newsDeliveryGrade", delivery.getString("grade"));
            f10.put("newsDeliverySite", delivery.getString("place"));
            f10.put("newsDeliveryMethod", delivery.getString("method"));
            f10.put("newsDeliveryUnit", delivery.getString("unit"));
            f10.put("newsTradeCode", commodity.code());
            f10.put("newsExchange", exchange != null ? exchange.name : commodity.exchange);
            f10Files.put(commodity.no + ".json", f10.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** HHmmssSSS as HH:mm. */
    private static String clock(long time) {
        return String.format(Locale.US, "%02d:%02d", time / 10000000L, time / 100000L % 100);
    }

    private static String number(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * Reads one request from in and answers it on out.
     */
    void serve(InputStream in, OutputStream out) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
        String requestLine = reader.readLine();
        if (requestLine == null) {
            return;
        }
        String line;
        // Headers such as Range and the request signature are read and ignored, so the whole body
        // always comes back with 200, where OSS answers a Range with 206 and refuses an unsigned
        // request to a private bucket.
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            // headers: nothing the stand-in needs
        }
        String[] parts = requestLine.split(" ");
        boolean head = "HEAD".equals(parts[0]);
        String path = parts.length > 1 ? parts[1] : "/";
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        path = URLDecoder.decode(path, "UTF-8");

        byte[] body = find(path);
        String status = "200 OK";
        String type = "application/json";
        if (body == null) {
            status = "404 Not Found";
            type = "application/xml";
            // This error document lacks the RequestId and HostId that OSS puts in its own.
            body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message><Key>" + path + "</Key></Error>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        // OSS also sends an ETag and Last-Modified with an object; this stub sends neither.
        String headers = "HTTP/1.1 " + status + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Content-MD5: " + md5(body) + "\r\n"
                + "x-oss-request-id: standin-" + System.nanoTime() + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(headers.getBytes(StandardCharsets.ISO_8859_1));
        if (!head) {
            out.write(body);
        }
        out.flush();
    }

    private byte[] find(String path) {
        String[] segments = path.split("/");
        // "", bucket, key segments...
        if (segments.length < 3) {
            return null;
        }
        // The bucket segment is never checked, so any bucket name is served, where OSS answers an
        // unknown bucket with NoSuchBucket.
        String file = segments[segments.length - 1];
        if (segments.length == 4 && "access".equals(segments[2]) && file.endsWith(".json")) {
            return packageFile;
        }
        if (segments.length == 3 && "apk".equals(segments[1]) && file.matches("app-.+-release\\.apk")) {
            return apk(file.substring(4, file.length() - 12));
        }
        if ("Contract_All.json".equals(file)) {
            return contractAllFile;
        }
        if ("Contract_Add.json".equals(file)) {
            return contractAddFile;
        }
        if (segments.length == 3) {
            return f10Files.get(file);
        }
        return null;
    }

    /** An installation package (a zip) for the package number, naming it and the version. */
    private byte[] apk(String packageNo) {
        JSONObject version = new JSONObject(true);
        version.put("packageNo", packageNo);
        version.put("version", appVersion);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/version.json"));
            zip.write(version.toJSONString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] body) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(body));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
