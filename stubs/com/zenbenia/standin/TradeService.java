package com.zenbenia.standin;

import com.zenbenia.data.component.socket.CspSessionHead;

/**
 * Stand-in for the trade server (part of the stand-in for the servers, see {@link StandInServer}).
 * It answers the app's TradeDispatcher: the authentication request with its answer (3).
 */
public final class TradeService implements StandInServer.Service {

    private final StandInData data;

    TradeService(StandInData data) {
        this.data = data;
    }

    void stop() {
    }

    @Override
    public void onAuth(StandInServer.Link link, char cat, int language) {
        link.send('4', StandInServer.Link.head(3, '0', 0, 0, 0, 0), null);
    }

    @Override
    public void onMessage(StandInServer.Link link, char cat, CspSessionHead head, byte[] payload) {
    }
}
