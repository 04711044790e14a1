package com.zenbenia.monitor;

import android.text.TextUtils;

import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.ParseUtil;
import com.zenbenia.monitor.protocol.LoginRequestStruct;
import com.zenbenia.monitor.protocol.OrderActionNotifyStruct;
import com.zenbenia.monitor.protocol.OrderStateNotifyStruct;
import com.zenbenia.monitor.protocol.SyncRequestStruct;
import com.zenbenia.monitor.protocol.MonitorOrderStruct;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public final class MonitorDispatcher extends SocketDispatcher {
    PushClientInfo clientInfo;
    String userNo;
    volatile int seqNo;
    boolean loggedIn;
    final ConcurrentHashMap<String, MonitorOrder> orders = new ConcurrentHashMap<>();
    private boolean resetFlag;

    public final void setClientInfo(PushClientInfo clientInfo) {
        if (this.clientInfo == null) {
            this.clientInfo = clientInfo;
        }
    }

    public final boolean isLoggedOut() {
        return !loggedIn;
    }

    @Override
    public final void connectFail(int srvErrCode) {
        final MonitorEvent.Builder builder = new MonitorEvent.Builder(3);
        builder.setUserNo(userNo);
        builder.setSrvErrorCode(srvErrCode);
        EventBus.getDefault().post(builder.buildEvent());
    }

    @Override
    public final int dispatch(char socketType, byte[] bytes) {
        if (socketType == 'C') {

            EsLog.v("EsMonitorDispatcher", "dispatch connect");

            if (!TextUtils.isEmpty(userNo) && null != clientInfo) {
                final LoginRequestStruct dataS = new LoginRequestStruct();
                dataS.loginType = 'A';
                dataS.password = "";
                dataS.userNo = userNo;
                dataS.appId = clientInfo.getAppId();
                dataS.appKey = clientInfo.getAppKey();
                dataS.appMasterSecret = clientInfo.getAppMasterSecret();
                dataS.cid = clientInfo.getCID();

                final CspSessionHead header = CspSessionHead.getCspSessionHead(
                        8465,
                        '\u0002', 193, nextSeq());
                header.setAuthCode(userNo);
                sendTcpMsg('1', header, dataS.beanToByte());

                EsLog.d("EsMonitorDispatcher", "loginMonitor userNo = " + userNo);
            }

        } else if (socketType == 'D') {

            EsLog.v("EsMonitorDispatcher", "dispatch disconnect");

            loggedIn = false;
            sendEvent(new MonitorEvent.Builder(2).buildEvent());
            orders.clear();
        } else if (socketType == 'S') {

            EsLog.v("EsMonitorDispatcher", "dispatch reset");

            loggedIn = false;
            resetFlag = true;
            sendEvent(new MonitorEvent.Builder(2).buildEvent());
            orders.clear();
        } else {
            // 56-byte session head followed by the payload
            if (bytes == null || bytes.length < 56) {
                return 0;
            }
            final byte[] pHead = new byte[56];
            System.arraycopy(bytes, 0, pHead, 0, 56);
            final byte[] pData = new byte[bytes.length - 56];
            System.arraycopy(bytes, 56, pData, 0, pData.length);
            final CspSessionHead csp = new CspSessionHead(pHead);
            final int code = csp.getProtocolCode();

            EsLog.v("EsMonitorDispatcher", "dispatch data code = " + Integer.toHexString(code) +
                    ", error code = " + csp.getErrorCode());

            switch (code) {
                case 8466: {
                    final ParseUtil rsp = ParseUtil.wrap(pData);
                    final String userNo = rsp.getString(21);
                    final int result = rsp.getInt();
                    if (result != 0) {
                        connectFail(400);
                        disconnect();
                    } else {
                        loggedIn = true;
                        final MonitorEvent.Builder event = new MonitorEvent.Builder(1);
                        event.setUserNo(userNo);
                        int ret;
                        if (resetFlag) {
                            ret = 0;
                        } else {
                            ret = 1;
                        }
                        event.setSrvErrorCode(ret);
                        EventBus.getDefault().post(event.buildEvent());
                        resetFlag = false;

                        sendSyncRequest();
                    }
                    break;
                }
                case 8529:
                    handleNotifies(pData, csp);
                    break;
                case 8530:
                    handleOrders(pData, csp, true);
                    break;
                case 8533:
                    handleOrders(pData, csp, false);
                    break;
                case 8535:
                    handleOrderNotifies(pData, csp);
                    break;
                case 8544:
                    handleOrdersCleared(pData, csp);
                    break;
                case 8532:
                    if (csp.getChain() == '0') {
                        MonitorEvent.build(256).setUserNo(userNo).post();
                    } else {
                        // more data pending: request the next part of the order query
                        csp.setProtocolCode(8531);
                        sendTcpMsg('1', csp, pData);
                    }
                default:
            }
        }

        return 0;
    }

    private void handleNotifies(byte[] rawData, CspSessionHead csp) {
        if (0 == csp.getErrorCode() && csp.getChain() == '0') {
            sendSyncRequest();
        }
        final int size = csp.getFieldSize();
        final int count = recordCount(rawData, size, csp.getFieldCount());
        final byte[] pData = new byte[count > 0 ? size : 0];
        for (int i = 0; i < count; ++i) {
            System.arraycopy(rawData, i * size, pData, 0, size);
            final OrderStateNotifyStruct dataS = new OrderStateNotifyStruct();
            dataS.byteToBean(pData);
            final String userNo = dataS.getUserNo();
            if (this.userNo.equals(userNo)) {
                MonitorEvent.build(258).setUserNo(userNo).setData(dataS).post();
            }
        }
    }

    private void handleOrders(byte[] rawData, CspSessionHead csp, boolean sendEvent) {
        final int size = csp.getFieldSize();
        final int count = recordCount(rawData, size, csp.getFieldCount());
        final byte[] pData = new byte[count > 0 ? size : 0];
        for (int i = 0; i < count; ++i) {
            System.arraycopy(rawData, i * size, pData, 0, size);
            final MonitorOrderStruct dataS = new MonitorOrderStruct();
            dataS.byteToBean(pData);
            final String userNo = dataS.getUserNo();
            if (this.userNo.equals(userNo)) {
                orders.put(dataS.getOrderNo(), dataS);
                if (sendEvent) {
                    MonitorEvent.build(257).setUserNo(userNo).setData(dataS).post();
                }
            }
        }
    }

    private void handleOrderNotifies(byte[] rawData, CspSessionHead csp) {
        final int size = csp.getFieldSize();
        final int count = recordCount(rawData, size, csp.getFieldCount());
        int missing = 0;
        final byte[] pData = new byte[count > 0 ? size : 0];
        for (int i = 0; i < count; ++i) {
            System.arraycopy(rawData, i * size, pData, 0, size);
            final OrderActionNotifyStruct dataS = new OrderActionNotifyStruct();
            dataS.byteToBean(pData);
            final String userNo = dataS.getUserNo();
            if (this.userNo.equals(userNo)) {
                MonitorEvent.build(258).setUserNo(userNo).setData(dataS).post();
                final String orderNo = dataS.getOrderNo();
                if (!orders.containsKey(orderNo)) {
                    ++missing;
                } else {
                    final char orderState = dataS.getOrderState();
                    if ('D' == (orderState)) {
                        orders.remove(orderNo);
                    } else {
                        final MonitorOrder order = orders.get(orderNo);
                        if (null != order) {
                            order.setOrderState(orderState);
                        }
                    }
                }
            }

        }
        // unknown orders were reported: resynchronize the full list
        if (missing > 0 && csp.getChain() == '0') {
            sendSyncRequest();
        }
    }

    private void sendSyncRequest() {
        final SyncRequestStruct dataS = new SyncRequestStruct();
        dataS.userNo = userNo;

        final CspSessionHead header = CspSessionHead.getCspSessionHead(8531, '\u0002', 72, nextSeq());
        sendTcpMsg('1', header, dataS.beanToByte());
    }

    private void handleOrdersCleared(byte[] rawData, CspSessionHead csp) {
        if (0 == csp.getErrorCode() && csp.getChain() == '0') {
            orders.clear();
            sendSyncRequest();
        }
        final int size = csp.getFieldSize();
        final int count = recordCount(rawData, size, csp.getFieldCount());
        final ParseUtil parser = ParseUtil.wrap(rawData);
        for (int i = 0; i < count; ++i) {
            parser.moveStep(i * size);
            final String name = parser.getString(21);
            if (name.equals(userNo)) {
                MonitorEvent.build(259).setUserNo(userNo).post();
            }
        }
    }

    private static int recordCount(byte[] rawData, int size, int count) {
        if (rawData == null || size <= 0 || count <= 0) {
            return 0;
        }
        return Math.min(count, rawData.length / size);
    }

    final synchronized int nextSeq() {
        return seqNo++;
    }
}
