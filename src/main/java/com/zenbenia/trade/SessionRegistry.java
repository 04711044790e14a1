/*
 * Keeps one trade session per user key in a process-wide singleton reached through Holder. login
 * adds or replaces a session and getSession looks one up; the map is created on the first login.
 */
package com.zenbenia.trade;

import android.text.TextUtils;

import com.zenbenia.data.util.EsLog;
import com.zenbenia.trade.message.TradeSessionCache;

import java.util.concurrent.ConcurrentHashMap;

public final class SessionRegistry {
    ConcurrentHashMap<String, TradeSessionCache> sessions;

    private SessionRegistry() {
    }

    /**
     * Holder's class is loaded, and the instance is built, only on first access to INSTANCE.
     */
    static final class Holder {
        static final SessionRegistry INSTANCE = new SessionRegistry();
    }

    /**
     * Returns 0 when the session is stored and -1 otherwise. An empty key is refused and a new key
     * is stored. An existing logged-in session is replaced, while one not logged in is kept and
     * the new one refused.
     */
    final int login(final TradeSessionCache session) {
        if (this.sessions == null) {
            this.sessions = new ConcurrentHashMap<>();
        }

        final String strIndex = session.getUserKey();
        String message = "key is empty, return";
        if (!TextUtils.isEmpty(strIndex)) {
            final TradeSessionCache last = this.sessions.get(strIndex);
            if (last == null) {
                this.sessions.put(strIndex, session);
                return 0;
            }

            // An existing session's dispatcher is disconnected only when the session is replaced;
            // a kept session keeps its connection.
            final TradeDispatcher dispatcher = last.apiClient;
            if (dispatcher != null && last.loggedIn) {
                dispatcher.disconnect();
            }

            if (last.loggedIn) {
                this.sessions.put(strIndex, session);
                return 0;
            }
            message = "user is already logged, return";
        }

        EsLog.w("EsTradeData", message);
        return -1;
    }

    final TradeSessionCache getSession(final String userKey) {
        final ConcurrentHashMap<String, TradeSessionCache> map = this.sessions;
        // Before any login the map is unset, so every lookup returns null.
        if (map == null) {
            return null;
        }
        return map.get(userKey);
    }
}
