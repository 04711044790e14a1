package com.zenbenia.standin;

import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.ParseUtil;

/**
 * Stand-in for the price-monitor server (part of the stand-in for the servers, see
 * {@link StandInServer}). It answers the app's MonitorDispatcher: login (8465 to 8466: the user
 * and result 0) and the order list (8531: 8532, the end).
 */
public final class MonitorService implements StandInServer.Service {

    static final int LOGIN = 8465;
    private static final char CAT = '1';

    private final StandInData data;

    MonitorService(StandInData data) {
        this.data = data;
    }

    void stop() {
    }

    @Override
    public void onMessage(StandInServer.Link link, char cat, CspSessionHead head, byte[] payload) {
        int seq = head.getSessionId();
        switch (head.getProtocolCode()) {
            case LOGIN: {
                // LoginRequestStruct: the user first (21 bytes)
                String userNo = ParseUtil.wrap(payload).getString(21);
                byte[] body = new Wire().string(userNo, 21).int32(0).toBytes();
                link.send(CAT, StandInServer.Link.head(LOGIN + 1, '0', 0, body.length, 1, seq), body);
                break;
            }
            case 8531:
                link.send(CAT, StandInServer.Link.head(8532, '0', 0, 0, 0, seq), null);
                break;
            default:
                break;
        }
    }
}
