package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenbenia.monitor.EsMonitorApiImp;

import java.util.Map;

/**
 * Provider route for the "estarDataMonitorApi" group. It resolves the path to EsMonitorApiImp instead
 * of launching a screen.
 */
public class ARouter$$Group$$estarDataMonitorApi implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the path's mixed case, while the path and group stored in the meta are
    // lower-cased. null means no declared parameters, -1 is the priority and Integer.MIN_VALUE is
    // the extra.
    atlas.put("/estarDataMonitorApi/api", RouteMeta.build(RouteType.PROVIDER, EsMonitorApiImp.class, "/estardatamonitorapi/api", "estardatamonitorapi", null, -1, Integer.MIN_VALUE));
  }
}
