package com.zenbenia.data.component.server;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.data.bean.quote.MonitorOrderAction;
import com.zenbenia.data.bean.quote.MonitorOrderInsert;

import java.util.List;

/**
 * Provider interface for price-warning (monitor) orders; int-returning calls send requests whose
 * results arrive later as MonitorEvent.
 */
public interface EsMonitorApiServer extends IProvider {

    int loginMonitor(String userNo);

    int logoutMonitor(String userNo);

    /**
     * Returns its answer as a boolean, not as a request code like the int calls.
     */
    boolean isPriceMonitorLogged(String userNo);

    int insertMonitorOrder(MonitorOrderInsert order);

    int actionMonitorOrder(MonitorOrderAction order);

    int deleteMonitorOrder(String orderNo);

    /**
     * Returns a list directly rather than an int request code.
     */
    List<MonitorOrder> getMonitorOrder(String userNo);
}
