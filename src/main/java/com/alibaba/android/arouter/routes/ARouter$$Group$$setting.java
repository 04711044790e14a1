/*
 * Fills the setting group's table with ten activity routes for about, calendar, message, chart,
 * ringtone, language, text size, system and trade setting screens. Each entry pairs a mixed-case
 * key with a RouteMeta built from the screen class, the same path in lower case, group "setting",
 * no parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenbenia.ui.common.setting.about.EsAboutActivity;
import com.zenbenia.ui.common.setting.calendar.EsTradeCalendarActivity;
import com.zenbenia.ui.common.setting.message.EsMessageActivity;
import com.zenbenia.ui.common.setting.quote.kline.EsChartSettingActivity;
import com.zenbenia.ui.common.setting.system.EsChooseRingtongActivity;
import com.zenbenia.ui.common.setting.system.EsSwitchLanguageActivity;
import com.zenbenia.ui.common.setting.system.EsSwitchTextSizeActivity;
import com.zenbenia.ui.common.setting.system.EsSystemSettingActivity;
import com.zenbenia.ui.common.setting.trade.EsTradeAboutActivity;
import com.zenbenia.ui.common.setting.trade.EsTradeSettingActivity;

import java.util.Map;

/**
 * The router supplies the shared table and calls loadInto; this class only adds its ten entries
 * and keeps no state of its own.
 */
public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This key keeps its capital C and the spelling RingTong, unlike its neighbours, so callers
    // must match it exactly as written.
    atlas.put("/setting/ChooseRingTongActivity", RouteMeta.build(RouteType.ACTIVITY, EsChooseRingtongActivity.class, "/setting/chooseringtongactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/aboutActivity", RouteMeta.build(RouteType.ACTIVITY, EsAboutActivity.class, "/setting/aboutactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/chartSettingActivity", RouteMeta.build(RouteType.ACTIVITY, EsChartSettingActivity.class, "/setting/chartsettingactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/messageActivity", RouteMeta.build(RouteType.ACTIVITY, EsMessageActivity.class, "/setting/messageactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/switchLanguageActivity", RouteMeta.build(RouteType.ACTIVITY, EsSwitchLanguageActivity.class, "/setting/switchlanguageactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/switchTextSizeActivity", RouteMeta.build(RouteType.ACTIVITY, EsSwitchTextSizeActivity.class, "/setting/switchtextsizeactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/systemSettingActivity", RouteMeta.build(RouteType.ACTIVITY, EsSystemSettingActivity.class, "/setting/systemsettingactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/tradeAboutActivity", RouteMeta.build(RouteType.ACTIVITY, EsTradeAboutActivity.class, "/setting/tradeaboutactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/tradeCalendarActivity", RouteMeta.build(RouteType.ACTIVITY, EsTradeCalendarActivity.class, "/setting/tradecalendaractivity", "setting", null, -1, Integer.MIN_VALUE));
    // A new setting screen needs one more put in this same pattern. The group string must stay
    // "setting" to match both the key's first segment and the group name that the ui root maps to
    // this class.
    atlas.put("/setting/tradeSettingActivity", RouteMeta.build(RouteType.ACTIVITY, EsTradeSettingActivity.class, "/setting/tradesettingactivity", "setting", null, -1, Integer.MIN_VALUE));
  }
}
