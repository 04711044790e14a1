package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.zenbenia.monitor.EsMonitorApiImp;

import java.util.Map;

/**
 * Provider index keyed by interface name. A lookup by service type EsMonitorApiServer, with no path,
 * lands on EsMonitorApiImp.
 */
public class ARouter$$Providers$$estarDataMonitorApi implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must be the interface's full class name, because lookup by service type uses it.
    // Path and group keep their case here.
    providers.put("com.zenbenia.data.component.server.EsMonitorApiServer", RouteMeta.build(RouteType.PROVIDER, EsMonitorApiImp.class, "/estarDataMonitorApi/api", "estarDataMonitorApi", null, -1, Integer.MIN_VALUE));
  }
}
