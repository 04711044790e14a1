// Stand-in for the news server's news, trade calendar and cloud service, part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the news server (setting {@code estar.news.url}) but for its champion rankings
 * ({@link ChampionService}), which can't be had here; part of the stand-in for the servers, see
 * {@link StandInServer}. It answers from the data file {@code standin/news.json}:
 * <ul>
 * <li>POST {@code /flask/news/index.cgi}, a JSON body {@code {"JsonReqHead": {.., "ProtocolCode"},
 * "JsonReqData": {..}}}, answered with {@code [{"JsonRspHead": {.., "ErrorCode"}, "JsonRspData":
 * [..]}]}: the news tags (20528: {@code NewsTagID}, {@code NewsTagName}, {@code NewsTagIndex},
 * {@code NewsTagKey}, the tag's keys each after a '|'); all news (20496) or the news of a tag
 * (20560: {@code NewsTag}, news items' tags separated by '|', as a tag's keys are asked, or a tag's
 * name, which stands for each of its keys), newest first, at most {@code Count} items, older than
 * {@code NewsID} ({@code Direction} 'U') or newer ('D'; from the newest where {@code NewsID} is
 * 0), of the day {@code QryDate} where one is given; a news item's detail (20512:
 * {@code NewsID}). The file's news are dated {@code ago} minutes before the server started.</li>
 * <li>GET {@code /flask/terminal/calendar/month/?month=YYYYMM}: each day of that month
 * ({@code ErrorCode}, {@code Data.Data[]}): {@code Date}, {@code IsInside} (a trading day here:
 * a weekday but the file's {@code holidays}), {@code IsOutside} (a weekday but its
 * {@code foreignHolidays}), and {@code ContentList}: the file's monthly events (type 1 listing,
 * 2 tip, 3 to 5 expiry and delivery) on their day of the month, or the next trading day, of the
 * commodity's contract that many {@code months} ahead, and a tip on the trading day before each
 * holiday; {@code HasOnline}, {@code HasOutline}, {@code HasTips} say which types the day has.</li>
 * <li>POST under {@code /flask/terminal/server/} (cloud service), bodies with {@code userNo}:
 * {@code contract/} keeps the account's favourite contracts ({@code contractList}) and
 * {@code setting/} its settings ({@code settingsConfig}), each under the {@code source} that sent
 * them; the path itself gives back what was kept under {@code source} for {@code dataType} (1
 * favourites, 2 settings) as {@code Data}, no Data where nothing was; {@code clear/} forgets all the
 * account's. They are kept while the server runs.</li>
 * </ul>
 * Every answer carries an {@code ErrorCode} (0, or a code with its {@code ErrorText}).
 */
final class NewsService {

    static final String NEWS_PATH = "/flask/news/index.cgi";
    static final String CALENDAR_PATH = "/flask/terminal/calendar/month/";
    static final String CLOUD_PATH = "/flask/terminal/server/";

    private static final int NEWS_BY_TAG = 20560;
    private static final int ALL_NEWS = 20496;
    private static final int NEWS_TAGS = 20528;
    private static final int NEWS_DETAIL = 20512;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final JSONArray tags;
    /** The news, newest (highest id) first, each with its publish time. */
    private final List<JSONObject> news = new ArrayList<>();
    private final JSONObject calendar;
    /** What the accounts keep: user, source and data type to the data. */
    private final Map<String, Object> cloud = new ConcurrentHashMap<>();

    NewsService() throws IOException {
        JSONObject file = JSONObject.parseObject(StandInData.read("news.json"), Feature.OrderedField);
        tags = file.getJSONArray("tags");
        calendar = file.getJSONObject("calendar");
        LocalDateTime started = LocalDateTime.now();
        for (int i = 0; i < file.getJSONArray("news").size(); i++) {
            JSONObject item = file.getJSONArray("news").getJSONObject(i);
            item.put("time", started.minusMinutes(item.getIntValue("ago")).format(TIME));
            news.add(item);
        }
        news.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
    }

    /**
     * Answers the request on in if it is one of the news server's; else leaves in as it was and
     * returns false.
     */
    boolean serve(InputStream in, OutputStream out) throws IOException {
        in.mark(8192);
        String[] request = StandInServer.httpLine(in).split(" ");
        String target = request.length > 1 ? request[1] : "";
        int question = target.indexOf('?');
        String path = question >= 0 ? target.substring(0, question) : target;
        boolean post = "POST".equals(request[0]);
        if (!(post && (path.equals(NEWS_PATH) || path.startsWith(CLOUD_PATH)))
                && !(!post && path.equals(CALENDAR_PATH))) {
            in.reset();
            return false;
        }
        byte[] body = StandInServer.httpBody(in);
        if (body == null) {
            return true;
        }
        JSONObject json = null;
        try {
            json = post ? JSONObject.parseObject(new String(body, StandardCharsets.UTF_8)) : null;
        } catch (JSONException e) {
            // answered as a request without a body
        }
        if (json == null) {
            json = new JSONObject();
        }
        if (path.equals(NEWS_PATH)) {
            answerNews(out, json);
        } else if (post) {
            String name = path.substring(CLOUD_PATH.length()).replace("/", "");
            JSONObject answer = cloud(name, json);
            StandInServer.answerJson(out, answer.getIntValue("ErrorCode") == 404 ? "404 Not Found" : "200 OK", answer);
        } else {
            String month = "";
            for (String pair : (question >= 0 ? target.substring(question + 1) : "").split("&")) {
                if (pair.startsWith("month=")) {
                    month = URLDecoder.decode(pair.substring(6), "UTF-8");
                }
            }
            StandInServer.answerJson(out, "200 OK", calendarMonth(month));
        }
        return true;
    }

    private void answerNews(OutputStream out, JSONObject request) throws IOException {
        JSONObject head = request.getJSONObject("JsonReqHead");
        JSONObject data = request.getJSONObject("JsonReqData");
        int code = head == null ? 0 : head.getIntValue("ProtocolCode");
        if (data == null) {
            data = new JSONObject();
        }
        JSONArray rows = null;
        String error = null;
        String status = "200 OK";
        switch (code) {
            case NEWS_BY_TAG:
                rows = page(data, data.getString("NewsTag"));
                break;
            case ALL_NEWS:
                rows = page(data, null);
                break;
            case NEWS_TAGS:
                rows = new JSONArray();
                for (int i = 0; i < tags.size(); i++) {
                    JSONObject tag = tags.getJSONObject(i);
                    JSONObject row = new JSONObject(true);
                    row.put("NewsTagID", tag.getIntValue("id"));
                    row.put("NewsTagName", tag.getString("name"));
                    row.put("NewsTagIndex", tag.getString("index"));
                    row.put("NewsTagKey", tag.getString("key"));
                    rows.add(row);
                }
                break;
            case NEWS_DETAIL:
                JSONObject item = find(data.getIntValue("NewsID"));
                if (item == null) {
                    error = "no news " + data.getIntValue("NewsID");
                } else {
                    JSONObject row = row(item);
                    row.put("NewsContent", item.getString("content"));
                    rows = new JSONArray();
                    rows.add(row);
                }
                break;
            default:
                status = "404 Not Found";
                error = "no such protocol: " + code;
        }
        JSONObject rspHead = new JSONObject(true);
        rspHead.put("SubSystem", head == null ? 0 : head.getIntValue("SubSystem"));
        rspHead.put("ProtocolCode", code);
        rspHead.put("ErrorCode", error == null ? 0 : 1);
        if (error != null) {
            rspHead.put("ErrorText", error);
        }
        rspHead.put("FieldCount", rows == null ? 0 : rows.size());
        JSONObject answer = new JSONObject(true);
        answer.put("JsonRspHead", rspHead);
        if (rows != null) {
            answer.put("JsonRspData", rows);
        }
        JSONArray array = new JSONArray();
        array.add(answer);
        StandInServer.answerJson(out, status, array);
    }

    /** A page of the news (of the tag, where one is given), newest first. */
    private JSONArray page(JSONObject data, String tag) {
        int count = data.getIntValue("Count");
        int from = data.getIntValue("NewsID");
        boolean newer = data.getIntValue("Direction") == 'D' && from != 0;
        String date = data.getString("QryDate") == null ? "" : data.getString("QryDate").replaceAll("[^0-9]", "");
        List<JSONObject> chosen = new ArrayList<>();
        List<JSONObject> order = new ArrayList<>(news);
        if (newer) {
            Collections.reverse(order);
        }
        for (JSONObject item : order) {
            int id = item.getIntValue("id");
            if (chosen.size() >= count) {
                break;
            }
            if ((from == 0 || (newer ? id > from : id < from))
                    && (tag == null || hasTag(item, tag))
                    && (date.isEmpty() || item.getString("time").replaceAll("[^0-9]", "").startsWith(date))) {
                chosen.add(item);
            }
        }
        if (newer) {
            Collections.reverse(chosen);
        }
        JSONArray rows = new JSONArray();
        for (JSONObject item : chosen) {
            rows.add(row(item));
        }
        return rows;
    }

    /** Whether the item has one of the tags separated by '|', or one of the keys of the tag of that name. */
    private boolean hasTag(JSONObject item, String tag) {
        JSONArray itemTags = item.getJSONArray("tags");
        for (int i = 0; i < itemTags.size(); i++) {
            for (String key : tag.split("\\|")) {
                if (itemTags.getString(i).equalsIgnoreCase(key)) {
                    return true;
                }
            }
            for (int t = 0; t < tags.size(); t++) {
                if (tags.getJSONObject(t).getString("name").equals(tag)
                        && Arrays.asList(tags.getJSONObject(t).getString("key").split("\\|")).contains(itemTags.getString(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private JSONObject find(int id) {
        for (JSONObject item : news) {
            if (item.getIntValue("id") == id) {
                return item;
            }
        }
        return null;
    }

    private static JSONObject row(JSONObject item) {
        JSONObject row = new JSONObject(true);
        row.put("NewsID", item.getIntValue("id"));
        row.put("NewsTitle", item.getString("title"));
        row.put("NewsSummary", item.getString("summary"));
        row.put("NewsPublishTime", item.getString("time"));
        row.put("NewsTag", String.join(",", item.getJSONArray("tags").toJavaList(String.class)));
        row.put("NewsPic", item.getString("pic"));
        return row;
    }

    private JSONObject calendarMonth(String month) {
        JSONObject answer = new JSONObject(true);
        YearMonth yearMonth;
        try {
            yearMonth = YearMonth.parse(month, DateTimeFormatter.ofPattern("yyyyMM"));
        } catch (DateTimeParseException e) {
            answer.put("ErrorCode", 1);
            answer.put("ErrorText", "no such month: " + month);
            return answer;
        }
        JSONArray days = new JSONArray();
        for (int d = 1; d <= yearMonth.lengthOfMonth(); d++) {
            LocalDate date = yearMonth.atDay(d);
            JSONArray contents = new JSONArray();
            JSONArray monthly = calendar.getJSONArray("monthly");
            for (int i = 0; i < monthly.size(); i++) {
                JSONObject event = monthly.getJSONObject(i);
                if (eventDay(yearMonth, event.getIntValue("day")).equals(date)) {
                    String[] commodity = event.getString("commodity").split("\\|");
                    YearMonth contractMonth = yearMonth.plusMonths(event.getIntValue("months"));
                    contents.add(content(contents.size() + 1, event.getIntValue("type"),
                            commodity[0] + " " + commodity[commodity.length - 1]
                                    + contractMonth.format(DateTimeFormatter.ofPattern("yyMM")),
                            event.getString("content")));
                }
            }
            if (isTradingDay(date)) {
                for (LocalDate next = date.plusDays(1); !isTradingDay(next); next = next.plusDays(1)) {
                    if (isHoliday(next, "holidays")) {
                        contents.add(content(contents.size() + 1, 2, "",
                                "no trading on " + next.format(DateTimeFormatter.ofPattern("MM-dd")) + " (holiday)"));
                    }
                }
            }
            JSONObject day = new JSONObject(true);
            day.put("Date", date.toString());
            day.put("HasOnline", hasType(contents, 1, 1));
            day.put("HasOutline", hasType(contents, 3, 5));
            day.put("HasTips", hasType(contents, 2, 2));
            day.put("IsInside", isTradingDay(date));
            day.put("IsOutside", isWeekday(date) && !isHoliday(date, "foreignHolidays"));
            day.put("ContentList", contents);
            days.add(day);
        }
        JSONObject data = new JSONObject(true);
        data.put("Month", month);
        data.put("Data", days);
        answer.put("ErrorCode", 0);
        answer.put("Data", data);
        return answer;
    }

    /** The day of the month, or the trading day after it (before it at the month's end). */
    private LocalDate eventDay(YearMonth month, int day) {
        LocalDate date = month.atDay(Math.min(Math.max(day, 1), month.lengthOfMonth()));
        for (LocalDate next = date; !next.isAfter(month.atEndOfMonth()); next = next.plusDays(1)) {
            if (isTradingDay(next)) {
                return next;
            }
        }
        for (LocalDate before = date; !before.isBefore(month.atDay(1)); before = before.minusDays(1)) {
            if (isTradingDay(before)) {
                return before;
            }
        }
        return date;
    }

    private static JSONObject content(int index, int type, String contractNo, String text) {
        JSONObject content = new JSONObject(true);
        content.put("Index", index);
        content.put("Type", type);
        content.put("ContractNo", contractNo);
        content.put("Content", text);
        return content;
    }

    private static boolean hasType(JSONArray contents, int from, int to) {
        for (int i = 0; i < contents.size(); i++) {
            int type = contents.getJSONObject(i).getIntValue("Type");
            if (type >= from && type <= to) {
                return true;
            }
        }
        return false;
    }

    private boolean isTradingDay(LocalDate date) {
        return isWeekday(date) && !isHoliday(date, "holidays");
    }

    private static boolean isWeekday(LocalDate date) {
        return date.getDayOfWeek() != DayOfWeek.SATURDAY && date.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    private boolean isHoliday(LocalDate date, String list) {
        return calendar.getJSONArray(list).contains(date.format(DateTimeFormatter.ofPattern("MM-dd")));
    }

    private JSONObject cloud(String name, JSONObject request) {
        JSONObject answer = new JSONObject(true);
        String user = request.getString("userNo");
        if (user == null || user.isEmpty()) {
            answer.put("ErrorCode", 1);
            answer.put("ErrorText", "no account (userNo)");
            return answer;
        }
        String account = user + "\n";
        String source = account + request.getIntValue("source") + "\n";
        answer.put("ErrorCode", 0);
        switch (name) {
            case "":
                Object kept = cloud.get(source + request.getIntValue("dataType"));
                if (kept != null) {
                    answer.put("Data", kept);
                }
                break;
            case "contract":
                JSONArray contracts = request.getJSONArray("contractList");
                cloud.put(source + 1, contracts == null ? new JSONArray() : contracts);
                break;
            case "setting":
                JSONObject settings = request.getJSONObject("settingsConfig");
                cloud.put(source + 2, settings == null ? new JSONObject() : settings);
                break;
            case "clear":
                cloud.keySet().removeIf(key -> key.startsWith(account));
                break;
            default:
                answer.put("ErrorCode", 404);
                answer.put("ErrorText", "no such service: " + name);
        }
        return answer;
    }
}
