/*
 * Fills the router's path table for the estar group with four activity routes. Each call maps a
 * mixed-case path key to a RouteMeta. The RouteMeta holds the target class, the same path in lower
 * case, the group name, no parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.StartActivity;
import com.zenbenia.estar.UpdateActivity;
import com.zenbenia.estar.online.EsOpenSiteListActivity;

import java.util.Map;

public class ARouter$$Group$$estar implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key's last segment and the destination class carry different names, so a caller reaches
    // EsOpenSiteListActivity only through this exact key string.
    atlas.put("/estar/esTriggeredStopLossPanelActivity", RouteMeta.build(RouteType.ACTIVITY, EsOpenSiteListActivity.class, "/estar/estriggeredstoplosspanelactivity", "estar", null, -1, Integer.MIN_VALUE));
    atlas.put("/estar/mainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/estar/mainactivity", "estar", null, -1, Integer.MIN_VALUE));
    atlas.put("/estar/startActivity", RouteMeta.build(RouteType.ACTIVITY, StartActivity.class, "/estar/startactivity", "estar", null, -1, Integer.MIN_VALUE));
    atlas.put("/estar/updateActivity", RouteMeta.build(RouteType.ACTIVITY, UpdateActivity.class, "/estar/updateactivity", "estar", null, -1, Integer.MIN_VALUE));
  }
}
