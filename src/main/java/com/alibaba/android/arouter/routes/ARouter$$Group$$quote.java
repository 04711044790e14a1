/*
 * Fills the quote group's table with two activity routes and four fragment routes. Fragment
 * entries use RouteType.FRAGMENT, so looking up those paths yields a fragment class for a caller
 * to create and place rather than an activity to start. All entries share group "quote", no
 * parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenbenia.ui.quote.EsQuoteFragment;
import com.zenbenia.ui.quote.favorite.EsFavoriteEditActivity;
import com.zenbenia.ui.quote.favorite.EsFavoriteFragment;
import com.zenbenia.ui.quote.funds.EsFundsFragment;
import com.zenbenia.ui.quote.kline.KLineActivity;
import com.zenbenia.ui.quote.option.EsOptionFragment;

import java.util.Map;

public class ARouter$$Group$$quote implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the path stored in the RouteMeta is lower case; callers
    // must use the key as spelled.
    atlas.put("/quote/favoriteEditActivity", RouteMeta.build(RouteType.ACTIVITY, EsFavoriteEditActivity.class, "/quote/favoriteeditactivity", "quote", null, -1, Integer.MIN_VALUE));
    // The FRAGMENT type is what separates this entry from the activity routes around it; the other
    // arguments follow the same pattern.
    atlas.put("/quote/favoriteFragment", RouteMeta.build(RouteType.FRAGMENT, EsFavoriteFragment.class, "/quote/favoritefragment", "quote", null, -1, Integer.MIN_VALUE));
    atlas.put("/quote/fundsFragment", RouteMeta.build(RouteType.FRAGMENT, EsFundsFragment.class, "/quote/fundsfragment", "quote", null, -1, Integer.MIN_VALUE));
    atlas.put("/quote/klineActivity", RouteMeta.build(RouteType.ACTIVITY, KLineActivity.class, "/quote/klineactivity", "quote", null, -1, Integer.MIN_VALUE));
    atlas.put("/quote/optionFragment", RouteMeta.build(RouteType.FRAGMENT, EsOptionFragment.class, "/quote/optionfragment", "quote", null, -1, Integer.MIN_VALUE));
    atlas.put("/quote/quoteFragment", RouteMeta.build(RouteType.FRAGMENT, EsQuoteFragment.class, "/quote/quotefragment", "quote", null, -1, Integer.MIN_VALUE));
  }
}
