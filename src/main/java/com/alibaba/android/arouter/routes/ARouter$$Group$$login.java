/*
 * Fills the login group's table with twelve activity routes for account, company, notice, privacy,
 * store, bill, disclaimer and stop-loss screens. Each call maps a mixed-case path key to a
 * RouteMeta carrying the destination class, the lowercased path, the group "login", priority -1
 * and extra Integer.MIN_VALUE. Only /login/activity declares a parameter type map; every other
 * entry passes null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenbenia.ui.common.activity.EsBillStateConfirmActivity;
import com.zenbenia.ui.common.activity.EsDisclaimerActivity;
import com.zenbenia.ui.common.activity.EsNoticeActivity;
import com.zenbenia.ui.common.activity.EsPrivacyActivity;
import com.zenbenia.ui.common.setting.quote.login.EsStarStoreActivity;
import com.zenbenia.ui.common.setting.quote.login.EstarLoginActivity;
import com.zenbenia.ui.common.setting.stopLossOpen.EsStopLossOpenActivity;
import com.zenbenia.ui.login.EsAccountDetailActivity;
import com.zenbenia.ui.login.EsAccountSelectActivity;
import com.zenbenia.ui.login.EsChooseCurrentNoActivity;
import com.zenbenia.ui.login.EsCompanyListActivity;
import com.zenbenia.ui.login.EsLoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Only adds entries to the table the router passes in; it never reads or clears that table, so it
 * can share one map with other groups.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any earlier value under the same key, so two routes given the same path
    // would leave only the one put last.
    atlas.put("/login/accountDetailActivity", RouteMeta.build(RouteType.ACTIVITY, EsAccountDetailActivity.class, "/login/accountdetailactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/accountSelectActivity", RouteMeta.build(RouteType.ACTIVITY, EsAccountSelectActivity.class, "/login/accountselectactivity", "login", null, -1, Integer.MIN_VALUE));
    // The anonymous HashMap subclass fills itself in its instance initializer. It records one
    // parameter name, location, paired with the type code 3, and that map travels with this
    // route's RouteMeta.
    atlas.put("/login/activity", RouteMeta.build(RouteType.ACTIVITY, EsLoginActivity.class, "/login/activity", "login", new HashMap<String, Integer>() {{put("location", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/login/billStateConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, EsBillStateConfirmActivity.class, "/login/billstateconfirmactivity", "login", null, -1, Integer.MIN_VALUE));
    // Keys are matched as written, so callers must use these spellings exactly, including
    // chooseCurrenNoActivity and the lower-case "a" in companyListactivity.
    atlas.put("/login/chooseCurrenNoActivity", RouteMeta.build(RouteType.ACTIVITY, EsChooseCurrentNoActivity.class, "/login/choosecurrennoactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/companyListactivity", RouteMeta.build(RouteType.ACTIVITY, EsCompanyListActivity.class, "/login/companylistactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/disClaimerActivity", RouteMeta.build(RouteType.ACTIVITY, EsDisclaimerActivity.class, "/login/disclaimeractivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/estarStoreActivity", RouteMeta.build(RouteType.ACTIVITY, EsStarStoreActivity.class, "/login/estarstoreactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/noticeActivity", RouteMeta.build(RouteType.ACTIVITY, EsNoticeActivity.class, "/login/noticeactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/privacyActivity", RouteMeta.build(RouteType.ACTIVITY, EsPrivacyActivity.class, "/login/privacyactivity", "login", null, -1, Integer.MIN_VALUE));
    // /login/statActivity leads to EstarLoginActivity, while EsLoginActivity sits under
    // /login/activity, so the two paths open different classes.
    atlas.put("/login/statActivity", RouteMeta.build(RouteType.ACTIVITY, EstarLoginActivity.class, "/login/statactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/stopLossOpenActivity", RouteMeta.build(RouteType.ACTIVITY, EsStopLossOpenActivity.class, "/login/stoplossopenactivity", "login", null, -1, Integer.MIN_VALUE));
  }
}
