/*
 * Tells the router that estar paths are described by ARouter$$Group$$estar. Only the class is
 * stored, so that group's table is filled when the router creates an instance of it and calls
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("estar", ARouter$$Group$$estar.class);
  }
}
