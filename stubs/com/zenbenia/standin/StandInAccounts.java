// Stand-in data: the trade server's accounts (passwords, SMS check, bills, signed banks, messages), from standin/accounts.json.
package com.zenbenia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The trade server's accounts, from {@code standin/accounts.json} (see {@link StandInData#read}):
 * each listed account (company and user) with its password and, where given, the phone and code
 * of its SMS check ({@code smsLogin}: the login asks for it; the password reset always does), its
 * certificate number, whether its login waits for the day's bill to be confirmed, its signed banks
 * (bank, name, bank account, currency, balance) and the messages the server pushes after its
 * login. Any other user of a company logs in with the {@code otherUsers} password.
 */
final class StandInAccounts {

    /** One account's settings as the file gives them. */
    static final class Entry {
        String password = "";
        boolean smsLogin;
        String smsPhone = "";
        String smsCode = "";
        String certificateNo = "";
        boolean billConfirm;
        final List<String[]> banks = new ArrayList<>();
        final List<double[]> bankBalances = new ArrayList<>();
        final List<String[]> messages = new ArrayList<>();
    }

    private final Map<String, JSONObject> listed = new LinkedHashMap<>();
    private final JSONObject others;

    StandInAccounts() throws IOException {
        JSONObject json = JSONObject.parseObject(StandInData.read("accounts.json"));
        others = json.getJSONObject("otherUsers");
        for (Object item : json.getJSONArray("accounts")) {
            JSONObject account = (JSONObject) item;
            listed.put(account.getString("company") + "_" + account.getString("user"), account);
        }
    }

    /** The settings of a company's user: its own where listed, else those of any other user. */
    Entry get(String companyNo, String userNo) {
        JSONObject json = listed.get(companyNo + "_" + userNo);
        if (json == null) {
            json = others;
        }
        Entry entry = new Entry();
        entry.password = text(json, "password");
        entry.smsLogin = json.getBooleanValue("smsLogin");
        entry.smsPhone = text(json, "smsPhone");
        entry.smsCode = text(json, "smsCode");
        entry.certificateNo = text(json, "certificateNo");
        entry.billConfirm = json.getBooleanValue("billConfirm");
        JSONArray banks = json.getJSONArray("banks");
        for (int i = 0; banks != null && i < banks.size(); i++) {
            JSONObject bank = banks.getJSONObject(i);
            entry.banks.add(new String[]{text(bank, "bankNo"), text(bank, "bankName"), text(bank, "bankAccount"),
                    text(bank, "currency")});
            entry.bankBalances.add(new double[]{bank.getDoubleValue("balance")});
        }
        JSONArray messages = json.getJSONArray("messages");
        for (int i = 0; messages != null && i < messages.size(); i++) {
            JSONObject message = messages.getJSONObject(i);
            entry.messages.add(new String[]{text(message, "title"), text(message, "content")});
        }
        return entry;
    }

    private static String text(JSONObject json, String key) {
        String value = json.getString(key);
        return value == null ? "" : value;
    }
}
