// Stand-in for the news server's champion-ranking queries, part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for the champion-ranking queries of the news server (setting {@code estar.news.url}),
 * which can't be had here; part of the stand-in for the servers, see {@link StandInServer}. It
 * answers the GETs under {@code /flask/terminal/dt/} from the data file
 * {@code standin/champions.json}: the members' volume, long and short positions on each contract,
 * one entry a trading day, oldest first. The days are dated on the weekdays ending the day before
 * the server started, as the history stand-in dates its K-lines. A member's change is its quantity
 * less that of the day before (0 on the file's first day).
 * <ul>
 * <li>{@code date/?date=&limit=}: the trading days up to the date, latest first, at most limit;</li>
 * <li>{@code contract/?date=&code=}: the commodity's contracts ranked that day;</li>
 * <li>{@code data/?date=&code=}: the ranking of a contract, or of a commodity (its contracts
 * summed), that day: {@code Position} (volume, type 1), {@code Buy} (2), {@code Sell} (3);</li>
 * <li>{@code position/?date=&code=&company=&type=}: the member's place on each of the commodity's
 * contracts for type 1-3, or its net position (long less short, type 4);</li>
 * <li>{@code trend/?startDate=&endDate=&code=&company=&type=}: the member's quantity on each day
 * between the dates, for a contract or a commodity;</li>
 * <li>{@code company/}: every member the file names; {@code exist/?code=}: whether the commodity
 * has rankings (ErrorCode 0) or not (ErrorCode 1).</li>
 * </ul>
 * Every answer is {@code {"ErrorCode": .., "Data": ..}}; other paths under it get 404 and an
 * ErrorCode with its ErrorText.
 */
final class ChampionService {

    static final String PATH = "/flask/terminal/dt/";
    private static final String[] KINDS = {"volume", "buy", "sell"};
    private static final String[] KEYS = {"Position", "Buy", "Sell"};

    /** Dates, oldest first, and each day's contracts: kind to member to quantity. */
    private final List<String> dates = new ArrayList<>();
    private final List<Map<String, Map<String, Map<String, Integer>>>> days = new ArrayList<>();

    ChampionService() throws IOException {
        JSONObject file = JSONObject.parseObject(StandInData.read("champions.json"), Feature.OrderedField);
        JSONArray dayArray = file.getJSONArray("days");
        LocalDate day = LocalDate.now();
        List<String> weekdays = new ArrayList<>();
        while (weekdays.size() < dayArray.size()) {
            day = day.minusDays(1);
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                weekdays.add(0, day.toString());
            }
        }
        for (int i = 0; i < dayArray.size(); i++) {
            JSONObject contracts = dayArray.getJSONObject(i);
            Map<String, Map<String, Map<String, Integer>>> contractMap = new LinkedHashMap<>();
            for (String contractNo : contracts.keySet()) {
                Map<String, Map<String, Integer>> kinds = new HashMap<>();
                for (String kind : KINDS) {
                    Map<String, Integer> members = new LinkedHashMap<>();
                    JSONObject json = contracts.getJSONObject(contractNo).getJSONObject(kind);
                    if (json != null) {
                        for (String member : json.keySet()) {
                            members.put(member, json.getIntValue(member));
                        }
                    }
                    kinds.put(kind, members);
                }
                contractMap.put(contractNo, kinds);
            }
            dates.add(weekdays.get(i));
            days.add(contractMap);
        }
    }

    /**
     * Answers the request on in if it is one of the ranking queries; else leaves in as it was and
     * returns false.
     */
    boolean serve(InputStream in, OutputStream out) throws IOException {
        in.mark(8192);
        String[] request = StandInServer.httpLine(in).split(" ");
        String target = request.length > 1 ? request[1] : "";
        if (!target.startsWith(PATH)) {
            in.reset();
            return false;
        }
        while (!StandInServer.httpLine(in).isEmpty()) {
            // headers: nothing needed
        }
        int question = target.indexOf('?');
        String query = question >= 0 ? target.substring(question + 1) : "";
        String name = (question >= 0 ? target.substring(0, question) : target).substring(PATH.length());
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        JSONObject answer = new JSONObject(true);
        String status = "200 OK";
        answer.put("ErrorCode", 0);
        switch (name.endsWith("/") ? name.substring(0, name.length() - 1) : name) {
            case "date":
                answer.put("Data", inner(dates(param(params, "date"), number(params, "limit"))));
                break;
            case "contract":
                answer.put("Data", inner(contracts(param(params, "date"), param(params, "code"))));
                break;
            case "data":
                answer.put("Data", ranking(param(params, "date"), param(params, "code")));
                break;
            case "position":
                answer.put("Data", inner(structure(param(params, "date"), param(params, "code"),
                        param(params, "company"), number(params, "type"))));
                break;
            case "trend":
                answer.put("Data", inner(trend(param(params, "startDate"), param(params, "endDate"),
                        param(params, "code"), param(params, "company"), number(params, "type"))));
                break;
            case "company":
                answer.put("Data", companies());
                break;
            case "exist":
                if (!exists(param(params, "code"))) {
                    answer.put("ErrorCode", 1);
                    answer.put("ErrorText", "no rankings for " + param(params, "code"));
                }
                break;
            default:
                status = "404 Not Found";
                answer.put("ErrorCode", 404);
                answer.put("ErrorText", "no such query: " + name);
        }
        StandInServer.answerJson(out, status, answer);
        return true;
    }

    private static JSONObject inner(JSONArray data) {
        JSONObject inner = new JSONObject(true);
        inner.put("Data", data);
        return inner;
    }

    private JSONArray dates(String date, int limit) {
        JSONArray result = new JSONArray();
        for (int i = dates.size() - 1; i >= 0 && result.size() < limit; i--) {
            if (dates.get(i).compareTo(date) <= 0) {
                result.add(dates.get(i));
            }
        }
        return result;
    }

    private JSONArray contracts(String date, String commodityNo) {
        JSONArray result = new JSONArray();
        int day = dates.indexOf(date);
        if (day >= 0) {
            for (String contractNo : days.get(day).keySet()) {
                if (contractNo.startsWith(commodityNo + "|")) {
                    result.add(contractNo);
                }
            }
        }
        return result;
    }

    private JSONObject ranking(String date, String code) {
        JSONObject result = new JSONObject(true);
        int day = dates.indexOf(date);
        for (int kind = 0; kind < KINDS.length; kind++) {
            JSONArray rows = new JSONArray();
            Map<String, Integer> members = day >= 0 ? quantities(day, code, KINDS[kind]) : new HashMap<>();
            Map<String, Integer> before = day > 0 ? quantities(day - 1, code, KINDS[kind]) : null;
            for (String member : ranked(members)) {
                JSONObject row = new JSONObject(true);
                row.put("member", member);
                row.put("rank", rows.size() + 1);
                row.put("qty", members.get(member));
                row.put("chg", change(members, before, member));
                row.put("type", kind + 1);
                rows.add(row);
            }
            result.put(KEYS[kind], rows);
        }
        return result;
    }

    private JSONArray structure(String date, String commodityNo, String company, int type) {
        JSONArray result = new JSONArray();
        int day = dates.indexOf(date);
        if (day < 0 || type < 1 || type > 4) {
            return result;
        }
        for (String contractNo : days.get(day).keySet()) {
            if (!contractNo.startsWith(commodityNo + "|")) {
                continue;
            }
            Map<String, Integer> members;
            Map<String, Integer> before = null;
            if (type == 4) {
                members = net(day, contractNo);
                before = day > 0 ? net(day - 1, contractNo) : null;
            } else {
                members = quantities(day, contractNo, KINDS[type - 1]);
                before = day > 0 ? quantities(day - 1, contractNo, KINDS[type - 1]) : null;
            }
            List<String> ranked = ranked(members);
            if (ranked.contains(company)) {
                JSONObject row = new JSONObject(true);
                row.put("code", contractNo);
                row.put("rank", ranked.indexOf(company) + 1);
                row.put("qty", members.get(company));
                row.put("chg", change(members, before, company));
                result.add(row);
            }
        }
        return result;
    }

    private JSONArray trend(String startDate, String endDate, String code, String company, int type) {
        JSONArray result = new JSONArray();
        if (type < 1 || type > 3) {
            return result;
        }
        for (int day = 0; day < dates.size(); day++) {
            String date = dates.get(day);
            Integer qty = quantities(day, code, KINDS[type - 1]).get(company);
            if (qty != null && date.compareTo(startDate) >= 0 && date.compareTo(endDate) <= 0) {
                JSONObject point = new JSONObject(true);
                point.put("date", date);
                point.put("qty", qty);
                result.add(point);
            }
        }
        return result;
    }

    private JSONArray companies() {
        TreeSet<String> names = new TreeSet<>();
        for (Map<String, Map<String, Map<String, Integer>>> day : days) {
            for (Map<String, Map<String, Integer>> kinds : day.values()) {
                for (Map<String, Integer> members : kinds.values()) {
                    names.addAll(members.keySet());
                }
            }
        }
        return new JSONArray(new ArrayList<>(names));
    }

    private boolean exists(String commodityNo) {
        for (Map<String, Map<String, Map<String, Integer>>> day : days) {
            for (String contractNo : day.keySet()) {
                if (contractNo.startsWith(commodityNo + "|")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The members' quantities of a kind on a contract, or summed over a commodity's contracts. */
    private Map<String, Integer> quantities(int day, String code, String kind) {
        Map<String, Integer> result = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Map<String, Integer>>> contract : days.get(day).entrySet()) {
            if (contract.getKey().equals(code) || contract.getKey().startsWith(code + "|")) {
                for (Map.Entry<String, Integer> member : contract.getValue().get(kind).entrySet()) {
                    result.merge(member.getKey(), member.getValue(), Integer::sum);
                }
            }
        }
        return result;
    }

    /** Long less short of each member on the contract. */
    private Map<String, Integer> net(int day, String contractNo) {
        Map<String, Integer> result = new LinkedHashMap<>(quantities(day, contractNo, "buy"));
        for (Map.Entry<String, Integer> member : quantities(day, contractNo, "sell").entrySet()) {
            result.merge(member.getKey(), -member.getValue(), Integer::sum);
        }
        return result;
    }

    /** Members, largest quantity first. */
    private static List<String> ranked(Map<String, Integer> members) {
        List<String> result = new ArrayList<>(members.keySet());
        result.sort((a, b) -> Integer.compare(members.get(b), members.get(a)));
        return result;
    }

    private static int change(Map<String, Integer> members, Map<String, Integer> before, String member) {
        if (before == null) {
            return 0;
        }
        return members.get(member) - before.getOrDefault(member, 0);
    }

    private static String param(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    private static int number(Map<String, String> params, String name) {
        try {
            return Integer.parseInt(param(params, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
