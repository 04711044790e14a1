package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.zenbenia.quote.EsQuoteApiImp;

import java.util.Map;

/**
 * Provider index keyed by interface name. A lookup by service type EsQuoteApiServer, with no path,
 * lands on EsQuoteApiImp.
 */
public class ARouter$$Providers$$estarDataQuoteApi implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must be the interface's full class name, because lookup by service type uses it.
    // Path and group keep their case here.
    providers.put("com.zenbenia.data.component.server.EsQuoteApiServer", RouteMeta.build(RouteType.PROVIDER, EsQuoteApiImp.class, "/estarDataQuoteApi/api", "estarDataQuoteApi", null, -1, Integer.MIN_VALUE));
  }
}
