// The stand-in servers' data (contracts file), part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in servers' data (part of the stand-in for the servers, see {@link StandInServer}): the
 * small contracts file {@code standin/contracts.json} (currencies, exchanges, commodities and
 * contracts with their prices of the day before, a main series' contract with the month contract it
 * follows ({@code real}), option series with their underlying contract and expiry date) and the
 * package file {@code standin/package.json}.
 * Both are read from the class path, or from the directory of the setting
 * {@code estar.standin.dir} when it is set.
 */
public final class StandInData {

    public static final String DIR_PROPERTY = "estar.standin.dir";

    final List<Currency> currencies = new ArrayList<>();
    final Map<String, Exchange> exchanges = new LinkedHashMap<>();
    final Map<String, Commodity> commodities = new LinkedHashMap<>();
    final Map<String, Contract> contracts = new LinkedHashMap<>();
    final List<OptionSeries> options = new ArrayList<>();
    final String packageText;

    private StandInData(JSONObject contractsJson, String packageText) {
        this.packageText = packageText;
        for (Object item : contractsJson.getJSONArray("currencies")) {
            JSONObject json = (JSONObject) item;
            currencies.add(new Currency(json.getString("no"), json.getDoubleValue("rate")));
        }
        for (Object item : contractsJson.getJSONArray("exchanges")) {
            JSONObject json = (JSONObject) item;
            Exchange exchange = new Exchange(json.getString("no"), json.getString("name"));
            exchanges.put(exchange.no, exchange);
        }
        for (Object item : contractsJson.getJSONArray("commodities")) {
            JSONObject json = (JSONObject) item;
            Commodity commodity = new Commodity(json.getString("no"), json.getString("exchange"),
                    json.getString("currency"), json.getString("name"), json.getDoubleValue("dot"),
                    json.getDoubleValue("tick"), json.getIntValue("deno"), json.getDoubleValue("margin"));
            String type = json.getString("type");
            commodity.type = type == null || type.isEmpty() ? 'F' : type.charAt(0);
            commodity.target = json.getString("target") == null ? "" : json.getString("target");
            commodity.delivery = json.getJSONObject("delivery");
            commodities.put(commodity.no, commodity);
        }
        JSONArray contractArray = contractsJson.getJSONArray("contracts");
        for (Object item : contractArray) {
            JSONObject json = (JSONObject) item;
            String no = json.getString("no");
            Commodity commodity = commodities.get(no.substring(0, no.lastIndexOf('|')));
            if (commodity == null) {
                throw new IllegalArgumentException("contract " + no + " has no commodity in the data file");
            }
            Contract contract = new Contract(no, json.getString("name"), commodity,
                    json.getDoubleValue("preSettle"), json.getDoubleValue("open"),
                    json.getLongValue("volume"), json.getLongValue("position"));
            contract.real = json.getString("real");
            contracts.put(no, contract);
        }
        JSONArray optionArray = contractsJson.getJSONArray("options");
        if (optionArray != null) {
            for (Object item : optionArray) {
                JSONObject json = (JSONObject) item;
                options.add(new OptionSeries(json.getString("series"), json.getString("underlying"),
                        json.getLongValue("expiry")));
            }
        }
    }

    static StandInData load() throws IOException {
        String contractsText = read("contracts.json");
        String packageText = read("package.json");
        return new StandInData(JSONObject.parseObject(contractsText), packageText);
    }

    static String read(String name) throws IOException {
        String dir = System.getProperty(DIR_PROPERTY);
        InputStream in;
        if (dir != null && !dir.isEmpty()) {
            in = new FileInputStream(new File(dir, name));
        } else {
            in = StandInData.class.getResourceAsStream("/standin/" + name);
            if (in == null) {
                throw new IOException("standin/" + name + " is not on the class path; set " + DIR_PROPERTY);
            }
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public Contract getContract(String contractNo) {
        return contracts.get(contractNo);
    }

    public List<Contract> getContracts() {
        return Collections.unmodifiableList(new ArrayList<>(contracts.values()));
    }

    static final class Currency {
        final String no;
        final double rate;

        Currency(String no, double rate) {
            this.no = no;
            this.rate = rate;
        }
    }

    static final class Exchange {
        final String no;
        final String name;

        Exchange(String no, String name) {
            this.no = no;
            this.name = name;
        }
    }

    static final class Commodity {
        final String no;
        final String exchange;
        final String currency;
        final String name;
        /** Money per price point (the trade dot). */
        final double dot;
        /** Smallest price step: the price numerator over the denominator. */
        final double tick;
        final int deno;
        /** Margin as a share of the contract value. */
        final double margin;
        /** 'F' futures, 'O' options. */
        char type = 'F';
        /** The commodity an option commodity is written on; empty for futures. */
        String target = "";
        /** Its delivery terms for the F10 file (lastTradingDay, lastDeliveryDay, grade, place, method, unit); null where the data gives none. */
        JSONObject delivery;

        Commodity(String no, String exchange, String currency, String name, double dot, double tick,
                  int deno, double margin) {
            this.no = no;
            this.exchange = exchange;
            this.currency = currency;
            this.name = name;
            this.dot = dot;
            this.tick = tick;
            this.deno = deno <= 0 ? 1 : deno;
            this.margin = margin;
        }

        /** The last part of the number: SR of ZCE|F|SR. */
        String code() {
            return no.substring(no.lastIndexOf('|') + 1);
        }
    }

    /**
     * An option series (commodity and month: DCE|O|M|2409), the contract it is written on and
     * its expiry date (yyyyMMdd).
     */
    static final class OptionSeries {
        final String series;
        final String underlying;
        final long expiry;

        OptionSeries(String series, String underlying, long expiry) {
            this.series = series;
            this.underlying = underlying;
            this.expiry = expiry;
        }
    }

    /**
     * A contract and its prices of the day: last, high, low and volume move as the quote service
     * steps them.
     */
    public static final class Contract {
        final String no;
        final String name;
        final Commodity commodity;
        final double preSettle;
        final double open;
        double last;
        double high;
        double low;
        long volume;
        long position;
        int step;
        /**
         * The contract this one follows (a funds contract's or a main series' main contract);
         * null: itself.
         */
        String real;

        Contract(String no, String name, Commodity commodity, double preSettle, double open,
                 long volume, long position) {
            this.no = no;
            this.name = name;
            this.commodity = commodity;
            this.preSettle = preSettle;
            this.open = open;
            this.last = open;
            this.high = open;
            this.low = open;
            this.volume = volume;
            this.position = position;
        }

        public String getNo() {
            return no;
        }

        public synchronized double getLast() {
            return last;
        }

        /** The code the exchange uses: SR2409 of ZCE|F|SR|2409. */
        String code() {
            return commodity.code() + no.substring(no.lastIndexOf('|') + 1);
        }

        synchronized double bid() {
            return last - commodity.tick;
        }

        synchronized double ask() {
            return last + commodity.tick;
        }

        synchronized void trade(double price, long qty) {
            last = price;
            high = Math.max(high, price);
            low = Math.min(low, price);
            volume += qty;
        }
    }
}
