package com.zenbenia.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.data.bean.quote.MonitorOrderAction;
import com.zenbenia.data.bean.quote.MonitorOrderInsert;
import com.zenbenia.data.component.server.EsMonitorApiServer;
import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.monitor.protocol.IndicatorOrderInsertStruct;
import com.zenbenia.monitor.protocol.OrderActionStruct;
import com.zenbenia.monitor.protocol.LoginRequestStruct;
import com.zenbenia.monitor.protocol.SyncRequestStruct;
import com.zenbenia.monitor.protocol.TriggerOrderInsertStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Route(path = "/estarDataMonitorApi/api")
public class EsMonitorApiImp implements EsMonitorApiServer {
    private Context context;
    private MonitorDispatcher dispatcher;

    @Override
    public int actionMonitorOrder(MonitorOrderAction order) {
        if (this.dispatcher == null) {
            return -1;
        } else {
            MonitorOrder myOrder = this.dispatcher.orders.get(order.getOrderNo());
            if (myOrder == null) {
                return -2;
            } else {
                OrderActionStruct acts = new OrderActionStruct(order);
                acts.setUserNo(this.dispatcher.userNo);
                int seqNo = this.dispatcher.nextSeq();
                acts.seqNo = seqNo;
                int err = this.dispatcher.sendTcpMsg('1', CspSessionHead.getCspSessionHead(8534, '\u0002', 98, seqNo), acts.beanToByte());
                return err != 0 ? err : seqNo;
            }
        }
    }

    @Override
    public int deleteMonitorOrder(String orderNo) {
        if (this.dispatcher == null) {
            return -1;
        } else {
            SyncRequestStruct syn = new SyncRequestStruct();
            syn.userNo = this.dispatcher.userNo;
            int seqNo = this.dispatcher.nextSeq();
            int err = this.dispatcher.sendTcpMsg('1', CspSessionHead.getCspSessionHead(8536, '\u0002', 72, seqNo), syn.beanToByte());
            return err != 0 ? err : seqNo;
        }
    }

    @Override
    public List<MonitorOrder> getMonitorOrder(String userNo) {
        if (this.dispatcher == null) {
            return null;
        } else {
            List<MonitorOrder> orderList = new ArrayList<>();

            for (MonitorOrder order : this.dispatcher.orders.values()) {
                if (order != null) {
                    orderList.add(order);
                }
            }

            return orderList;
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public int insertMonitorOrder(MonitorOrderInsert order) {
        if (this.dispatcher == null) {
            return -1;
        } else if (order == null) {
            return -1;
        } else {
            order.setUserNo(this.dispatcher.userNo);
            int seqNo = this.dispatcher.nextSeq();
            ApiStruct acts;
            if (order.getOrderType() == 'B') {
                acts = new IndicatorOrderInsertStruct(order, seqNo);
            } else if (order.getOrderType() == 'C') {
                acts = new IndicatorOrderInsertStruct(order, seqNo);
            } else {
                acts = new TriggerOrderInsertStruct(order, seqNo);
            }

            int err = this.dispatcher.sendTcpMsg('1', CspSessionHead.getCspSessionHead(8528, '\u0002', 267, seqNo), acts.beanToByte());
            return err != 0 ? err : seqNo;
        }
    }

    @Override
    public boolean isPriceMonitorLogged(String userNo) {
        return this.dispatcher != null && !this.dispatcher.isLoggedOut();
    }

    @Override
    public int loginMonitor(String userNo) {
        if (TextUtils.isEmpty(userNo)) {
            return -1;
        } else {
            PushClientInfo clientInfo = EsDataApi.getPushInfo();
            if (clientInfo == null) {
                return -2;
            } else {
                if (this.dispatcher == null) {
                    this.dispatcher = new MonitorDispatcher();
                    this.dispatcher.userNo = userNo;
                    this.dispatcher.setClientInfo(clientInfo);
                } else if (userNo.equals(this.dispatcher.userNo)) {
                    if (!this.dispatcher.isLoggedOut()) {
                        return 0;
                    }

                    this.dispatcher.seqNo = 1;
                    this.dispatcher.orders.clear();
                } else {
                    this.dispatcher.disconnect();
                    this.dispatcher = new MonitorDispatcher();
                    this.dispatcher.userNo = userNo;
                    this.dispatcher.setClientInfo(clientInfo);
                }

                List<AddrInfo> addrInfos = this.dispatcher.getMonitorAddress();
                AddrInfo mornitorAddr = addrInfos.get((new Random()).nextInt(addrInfos.size()));
                int ret = this.dispatcher.connect(mornitorAddr.getIp(), mornitorAddr.getPort());
                if (ret < 0) {
                    this.dispatcher.connectFail(ret);
                }

                return ret;
            }
        }
    }

    @Override
    public int logoutMonitor(String userNo) {
        if (this.dispatcher == null) {
            return -1;
        } else {
            LoginRequestStruct logout = new LoginRequestStruct();
            logout.loginType = 'A';
            logout.password = "";
            logout.userNo = this.dispatcher.userNo;
            if (this.dispatcher.clientInfo != null) {
                logout.appId = this.dispatcher.clientInfo.getAppId();
                logout.appKey = this.dispatcher.clientInfo.getAppKey();
                logout.appMasterSecret = this.dispatcher.clientInfo.getAppMasterSecret();
                logout.cid = this.dispatcher.clientInfo.getCID();
            }

            int seqNo = this.dispatcher.nextSeq();
            CspSessionHead csh = CspSessionHead.getCspSessionHead(8474, '\u0002', 193, seqNo);
            csh.setAuthCode(this.dispatcher.userNo);
            int err = this.dispatcher.sendTcpMsg('1', csh, logout.beanToByte());
            if (err >= 0) {
                this.dispatcher.loggedIn = false;
                this.dispatcher.disconnect();
                EsLog.d("EsMonitorDispatcher", "logoutMonitor and disconnect userNo = " + this.dispatcher.userNo);
            }

            if (err == 0) {
                err = seqNo;
            }

            if (err >= 0) {
                this.dispatcher = null;
            }

            return err;
        }
    }
}
