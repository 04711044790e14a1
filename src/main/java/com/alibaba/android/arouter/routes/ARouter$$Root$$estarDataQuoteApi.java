package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root index of the estarDataQuoteApi module: its one group, "estarDataQuoteApi".
 */
public class ARouter$$Root$$estarDataQuoteApi implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key must equal the group segment of the paths, because the group table is loaded by this
    // name.
    routes.put("estarDataQuoteApi", ARouter$$Group$$estarDataQuoteApi.class);
  }
}
