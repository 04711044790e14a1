package com.zenbenia.ui.data.setting;

import android.content.Context;

import com.zenbenia.data.bean.base.MessageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Trade messages pushed by the servers, kept per account under "userNo#companyNo#addrTypeNo",
 * each with its read flag. The unread count feeds the message badges of the main pages.
 */
public class EsMessageData {

    /**
     * volatile, so the double-checked creation in getInstance never hands out a half-built object.
     */
    private static volatile EsMessageData instance = null;

    private final Map<String, List<MessageData>> mMessageMap = new HashMap<>();
    /**
     * Read flags for every account together. An entry is found by equals() on MessageData.
     */
    private final List<MessageData> mReadMessages = new ArrayList<>();

    /**
     * Creates the single instance on first use. The lock is taken only while it is still null.
     */
    public static EsMessageData getInstance() {
        if (instance == null) {
            synchronized (EsMessageData.class) {
                if (instance == null) {
                    instance = new EsMessageData();
                }
            }
        }
        return instance;
    }

    private EsMessageData() {
    }

    /**
     * Inserted at index 0, so each account's list stays newest first. A key seen for the first
     * time gets a new list.
     */
    public synchronized void addData(String key, MessageData data) {
        List<MessageData> list = mMessageMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            mMessageMap.put(key, list);
        }
        list.add(0, data);
    }

    /**
     * Messages of one account, newest first; an empty list for an unknown key.
     */
    public synchronized List<MessageData> getData(String key) {
        List<MessageData> list = mMessageMap.get(key);
        // A copy is returned, so callers cannot change the stored list.
        return list == null ? new ArrayList<MessageData>() : new ArrayList<>(list);
    }

    /**
     * Messages of every account, newest first within each account.
     */
    public synchronized List<MessageData> getAllData() {
        // Accounts come in HashMap order, which is unspecified. Only the order within each account
        // is newest first.
        List<MessageData> all = new ArrayList<>();
        for (List<MessageData> list : mMessageMap.values()) {
            all.addAll(list);
        }
        return all;
    }

    public synchronized void removeData(String key) {
        // Dropping an account also drops its read flags, so they do not pile up in mReadMessages.
        List<MessageData> list = mMessageMap.remove(key);
        if (list != null) {
            mReadMessages.removeAll(list);
        }
    }

    public synchronized void setRead(MessageData data) {
        // Keeps at most one read entry per equal message.
        if (!mReadMessages.contains(data)) {
            mReadMessages.add(data);
        }
    }

    public synchronized boolean isRead(MessageData data) {
        return mReadMessages.contains(data);
    }

    /**
     * Counts messages with no equal entry among the read messages, over all accounts. It is 0 when
     * nothing is stored.
     */
    public synchronized int getUnReadMessageCount(Context context) {
        int count = 0;
        for (List<MessageData> list : mMessageMap.values()) {
            for (MessageData data : list) {
                if (!mReadMessages.contains(data)) {
                    count++;
                }
            }
        }
        return count;
    }
}
