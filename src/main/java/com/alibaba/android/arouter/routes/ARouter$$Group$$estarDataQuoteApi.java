package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenbenia.quote.EsQuoteApiImp;

import java.util.Map;

/**
 * Provider route for the "estarDataQuoteApi" group. It resolves the path to EsQuoteApiImp instead
 * of launching a screen.
 */
public class ARouter$$Group$$estarDataQuoteApi implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the path's case, but the meta's path and group are lower-cased. -1 is the
    // priority and Integer.MIN_VALUE is the extra.
    atlas.put("/estarDataQuoteApi/api", RouteMeta.build(RouteType.PROVIDER, EsQuoteApiImp.class, "/estardataquoteapi/api", "estardataquoteapi", null, -1, Integer.MIN_VALUE));
  }
}
