package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenbenia.ui.quote.search.EsSearchActivity;

import java.util.Map;

/**
 * Route table for the "search" group: the contract search screen.
 */
public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is an activity route with no declared parameters, priority -1 and extra
    // Integer.MIN_VALUE. The key and the stored path are identical.
    atlas.put("/search/activity", RouteMeta.build(RouteType.ACTIVITY, EsSearchActivity.class, "/search/activity", "search", null, -1, Integer.MIN_VALUE));
  }
}
