/*
 * Maps seven group names to the classes that fill their route tables, so a path's first segment
 * selects which group's table the router fills. Because classes rather than instances are stored,
 * each group's loadInto runs only when the router creates that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$ui implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("quote", ARouter$$Group$$quote.class);
    routes.put("search", ARouter$$Group$$search.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("strategy", ARouter$$Group$$strategy.class);
    // Each group name here must match the first path segment its group class uses, or that group's
    // paths would not be found.
    routes.put("trade", ARouter$$Group$$trade.class);
  }
}
