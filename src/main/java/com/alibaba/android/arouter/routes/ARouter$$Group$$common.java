package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Route table for the "common" group, which the ui root names. No class of the sources carries
 * a route of this group, so it holds none.
 */
public class ARouter$$Group$$common implements IRouteGroup {
  /**
   * Adds nothing, so no path in this group resolves to a route.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
  }
}
