/*
 * Registers TradeApiImpl in the provider index under the fully qualified name of its service
 * interface. The service can then be found by that type name as well as by its
 * /estarDataTradeApi/api path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.zenbenia.trade.TradeApiImpl;

import java.util.Map;

public class ARouter$$Providers$$estarDataTradeApi implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The RouteMeta points at the same path as the group table's provider entry, linking the
    // lookup by type name to that route.
    providers.put("com.zenbenia.data.component.server.EsTradeApiServer", RouteMeta.build(RouteType.PROVIDER, TradeApiImpl.class, "/estarDataTradeApi/api", "estarDataTradeApi", null, -1, Integer.MIN_VALUE));
  }
}
