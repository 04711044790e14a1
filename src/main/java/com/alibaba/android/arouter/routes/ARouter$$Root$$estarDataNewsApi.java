package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root index of the estarDataNewsApi module: its one group, "estarDataNewsApi".
 */
public class ARouter$$Root$$estarDataNewsApi implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key must equal the group segment of the paths, because the group table is loaded by this
    // name.
    routes.put("estarDataNewsApi", ARouter$$Group$$estarDataNewsApi.class);
  }
}
