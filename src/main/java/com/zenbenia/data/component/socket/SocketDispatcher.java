/*
 * Base class for one native socket link. Subclasses supply dispatch for incoming category-tagged
 * byte buffers and connectFail for connection errors. This class forwards connect, disconnect and
 * send to EsBaseApi, and forwards auth, close and address changes to UnixJNI. Each of these passes
 * the client handle, which is stored only through setClient; until that runs, the handle is the
 * int default 0.
 */
package com.zenbenia.data.component.socket;

import com.zenbenia.data.api.event.Event;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.ParseUtil;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.manage.EsTradeApi;
import com.zenbenia.mobile.SByteObject;
import com.zenbenia.mobile.UnixJNI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class SocketDispatcher {

    private static final String TAG = "CallbackDispatcher";

    // 建立连接后生成，用来标识连接
    private int client;

    /**
     * Passes this dispatcher itself to EsBaseApi along with the address. connect does not store a
     * handle; that happens only through setClient.
     */
    public int connect(String ip, int port) {
        return EsBaseApi.getInstance().connect(ip, port, this);
    }

    public abstract void connectFail(int errCode);

    public abstract int dispatch(char cat, byte[] buf);

    protected int authReq(char cat) {
        // The language setting from EsBaseApi goes into the auth request along with the handle and
        // the category char.
        int type = EsBaseApi.getInstance().getLanguageType();
        return UnixJNI.S_SendAuthReq(client, type, cat);
    }

    protected int close() {
        return UnixJNI.S_Close(client);
    }

    public int disconnect() {
        return EsBaseApi.getInstance().disconnect(client);
    }

    public int resetAddress(String ip, int port) {
        return UnixJNI.S_ChangeIp(client, ip, port);
    }

    public List<AddrInfo> getMonitorAddress() {
        // A setting ("ip:port", comma separated), so that runs and tests point it at this machine.
        String setting = System.getProperty("estar.monitor.address");
        if (setting != null && !setting.isEmpty()) {
            List<AddrInfo> addresses = new ArrayList<>();
            // Each entry is split at its last colon and both halves are trimmed, so "hostA:9000,
            // hostB:9001" yields two addresses with ports 9000 and 9001.
            for (String address : setting.split(",")) {
                int colon = address.lastIndexOf(':');
                addresses.add(new AddrInfo(address.substring(0, colon).trim(),
                        Integer.parseInt(address.substring(colon + 1).trim())));
            }
            return addresses;
        }
        // When the property is unset or empty, the method returns three fixed entries on one host
        // with ports 23555 to 23557. Arrays.asList gives a fixed-size list, so callers cannot add
        // to it.
        return Arrays.asList(
                new AddrInfo("203.0.113.10", 23555),
                new AddrInfo("203.0.113.10", 23556),
                new AddrInfo("203.0.113.10", 23557));
    }

    public List<AddrInfo> getHisQuoteAddress() {
        return EsQuoteApi.getHisQuoteAddress();
    }

    public List<AddrInfo> getQuoteAddress() {
        return EsQuoteApi.getQuoteAddress();
    }

    public List<AddrInfo> getTradeAddress(String userId, String brokerId) {
        return EsTradeApi.getTradeAddress(userId, brokerId);
    }

    public AddrInfo getAddress(List<AddrInfo> configs) {
        SByteObject sByteObject = UnixJNI.S_GetAddress(client);
        // Returns null when the native side gives no object or no data, so callers must check for
        // null.
        if (sByteObject != null && sByteObject.getData() != null) {
            // buffer holds the ip string followed by a 2-byte port
            ParseUtil parseUtil = ParseUtil.wrap(sByteObject.getData());
            // With a getLen() of 12, the first 10 bytes are read as the ip text and the last two
            // as an unsigned port from 0 to 65535.
            String ip = parseUtil.getString(sByteObject.getLen() - 2);
            int port = parseUtil.getUnsignedShort();
            AddrInfo addrInfo = new AddrInfo();
            addrInfo.setIp(ip);
            addrInfo.setPort(port);
            if (configs == null) {
                return addrInfo;
            }
            // A matching entry from configs is returned instead of the freshly built one, so the
            // caller gets its own object back. With no match, or with a null list, the parsed
            // address is returned.
            for (AddrInfo config : configs) {
                if (config.equals(addrInfo)) {
                    return config;
                }
            }
            return addrInfo;
        }
        return null;
    }

    protected void sendEvent(Event event) {
        // The event goes to the default EventBus, so subscribers must be registered there. The log
        // line is written after the post.
        EventBus.getDefault().post(event);
        EsLog.v(TAG, "send event " + event.toLog());
    }

    public int sendTcpMsg(char cat, CspSessionHead head, byte[] data) {
        // Sends through EsBaseApi with this link's handle, so head and data go to the connection
        // set by setClient.
        return EsBaseApi.getInstance().sendMsg(client, cat, head, data);
    }

    public void setClient(int client) {
        this.client = client;
    }

}
