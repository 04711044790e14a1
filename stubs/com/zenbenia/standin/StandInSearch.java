// Stand-in for the contract search service (OpenSearch), part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the contract search service (setting {@code opensearch.endpoint}), which can't be
 * had here; part of the stand-in for the servers, see {@link StandInServer}. It answers a GET of
 * {@link #PATH} followed by the app's query, URL-encoded as a whole:
 * {@code query=<clause>&&config=start:<n>,hit:<n>,format:fulljson}, then {@code &raw_query=<key>}.
 * The clause is made of {@code field:'value'} terms joined by AND and OR, with brackets; a term
 * holds for a contract whose field contains the value (letters of any case; an empty value holds
 * for every contract). The fields of a contract of the data file: {@code code_name} (SR2409),
 * {@code chs_name} and {@code cht_name} (its name), {@code eng_name} (its code, the data file has
 * no English names), {@code month} (the last part of its number) and {@code contract_no}. The
 * answer is the service's: {@code {"status":"OK","result":{"total":..,"num":..,"items":
 * [{"fields":{...}}]}}}, from start, at most hit items; a query it can't read gets status FAIL
 * and no result.
 */
final class StandInSearch {

    static final String PATH = "/opensearch/search";

    private final List<Map<String, String>> contracts = new ArrayList<>();

    /**
     * Takes the contracts of the data file as they are now: made before StandInFunds adds its
     * funds-flow contracts, which are not searched.
     */
    StandInSearch(StandInData data) {
        for (StandInData.Contract contract : data.contracts.values()) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("contract_no", contract.no);
            fields.put("code_name", contract.code());
            fields.put("chs_name", contract.name);
            fields.put("cht_name", contract.name);
            fields.put("eng_name", contract.code());
            fields.put("month", contract.no.substring(contract.no.lastIndexOf('|') + 1));
            contracts.add(fields);
        }
    }

    /**
     * Answers a search request read from in on out; false (in left as it was) for other paths.
     */
    boolean serve(InputStream in, OutputStream out) throws IOException {
        in.mark(8192);
        String[] request = StandInServer.httpLine(in).split(" ");
        String target = request.length > 1 ? request[1] : "";
        if (!target.startsWith(PATH + "?")) {
            in.reset();
            return false;
        }
        while (!StandInServer.httpLine(in).isEmpty()) {
            // headers: the signature is not checked
        }
        String clause = null;
        int start = 0;
        int hit = 10;
        for (String part : target.substring(PATH.length() + 1).split("&")) {
            for (String pair : URLDecoder.decode(part, "UTF-8").split("&&")) {
                if (pair.startsWith("query=")) {
                    clause = pair.substring("query=".length());
                } else if (pair.startsWith("config=")) {
                    for (String setting : pair.substring("config=".length()).split(",")) {
                        if (setting.startsWith("start:")) {
                            start = Integer.parseInt(setting.substring("start:".length()));
                        } else if (setting.startsWith("hit:")) {
                            hit = Integer.parseInt(setting.substring("hit:".length()));
                        }
                    }
                }
            }
        }
        JSONObject answer = new JSONObject(true);
        JSONArray items = new JSONArray();
        try {
            if (clause == null) {
                throw new IllegalArgumentException("no query");
            }
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> fields : contracts) {
                if (new Parser(clause, fields).matches()) {
                    found.add(fields);
                }
            }
            for (int i = start; i < found.size() && items.size() < hit; i++) {
                JSONObject item = new JSONObject(true);
                item.put("fields", new JSONObject(new LinkedHashMap<>(found.get(i))));
                items.add(item);
            }
            JSONObject result = new JSONObject(true);
            result.put("total", found.size());
            result.put("num", items.size());
            result.put("items", items);
            answer.put("status", "OK");
            answer.put("result", result);
        } catch (IllegalArgumentException e) {
            answer.put("status", "FAIL");
            // Here errors is one message string. OpenSearch gives errors as a list of objects,
            // each with a code and a message.
            answer.put("errors", e.getMessage());
        }
        StandInServer.answerJson(out, "200 OK", answer);
        return true;
    }

    /**
     * Reads a clause over one contract's fields: or := and (OR and)*, and := term (AND term)*,
     * term := ( or ) | field:'value'. A clause it can't read, or a field it doesn't know, throws
     * IllegalArgumentException.
     */
    private static final class Parser {
        private final String text;
        private final Map<String, String> fields;
        private int at;

        Parser(String text, Map<String, String> fields) {
            this.text = text;
            this.fields = fields;
        }

        boolean matches() {
            boolean value = or();
            skipSpaces();
            if (at != text.length()) {
                throw new IllegalArgumentException("unread " + text.substring(at));
            }
            return value;
        }

        private boolean or() {
            boolean value = and();
            while (word("OR")) {
                value = and() | value;
            }
            return value;
        }

        private boolean and() {
            boolean value = term();
            while (word("AND")) {
                value = term() & value;
            }
            return value;
        }

        private boolean term() {
            skipSpaces();
            if (at < text.length() && text.charAt(at) == '(') {
                at++;
                boolean value = or();
                skipSpaces();
                expect(')');
                return value;
            }
            int colon = text.indexOf(':', at);
            if (colon < 0) {
                throw new IllegalArgumentException("no field at " + at + " of " + text);
            }
            String field = text.substring(at, colon).trim();
            at = colon + 1;
            expect('\'');
            int end = text.indexOf('\'', at);
            if (end < 0) {
                throw new IllegalArgumentException("unclosed value in " + text);
            }
            String value = text.substring(at, end).toUpperCase(Locale.ROOT);
            at = end + 1;
            String own = fields.get(field);
            if (own == null) {
                throw new IllegalArgumentException("no field " + field);
            }
            // This is a plain substring test on upper-cased text, so 'R24' finds SR2409 here.
            // OpenSearch instead matches the terms its analyzer indexed.
            return own.toUpperCase(Locale.ROOT).contains(value);
        }

        private boolean word(String word) {
            skipSpaces();
            if (text.startsWith(word + " ", at) || text.startsWith(word + "(", at)) {
                at += word.length();
                return true;
            }
            return false;
        }

        private void skipSpaces() {
            while (at < text.length() && text.charAt(at) == ' ') {
                at++;
            }
        }

        private void expect(char c) {
            if (at >= text.length() || text.charAt(at) != c) {
                throw new IllegalArgumentException("'" + c + "' expected at " + at + " of " + text);
            }
            at++;
        }
    }
}
