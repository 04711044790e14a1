/*
 * Binds the trade calendar activity's views by resource id and wires their click handlers,
 * following ButterKnife's view-binding pattern. The constructor looks up every required view under
 * a root view, casts it and stores it in the activity's fields. Some views also get a debounced
 * click listener that calls an activity method; those views are kept in this object's own fields.
 * unbind() reverses both steps and may run only once, because the cleared target reference marks
 * the binding as released.
 */
package com.zenbenia.ui.common.setting.calendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class EsTradeCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. It is set to null in unbind(), and that null is the
   * test that rejects a second unbind.
   */
  private EsTradeCalendarActivity target;

  /**
   * This field and the other View fields below hold only the views that got a click listener, so
   * that unbind() can detach those listeners. The activity's own fields are nulled separately.
   */
  private View mOnlineHeadView;

  private View mOfflineHeadView;

  private View mTipsHeadView;

  private View mYearSelectLeftIconView;

  private View mYearSelectRightIconView;

  private View mYearCancelIconView;

  /**
   * The header row has no field on the activity; this reference exists only so unbind() can remove
   * its listener.
   */
  private View mHeadRlView;

  @UiThread
  public EsTradeCalendarActivity_ViewBinding(EsTradeCalendarActivity target) {
    // Uses the window's decor view as the search root. The activity's layout must already be set,
    // or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsTradeCalendarActivity_ViewBinding(final EsTradeCalendarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and
    // castView throws when the view is not of the given class. The quoted description text appears
    // only in those error messages.
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_toolbar, "field 'mToolbar'");
    target.mToolbar = Utils.castView(view, R.id.activity_es_trade_calendar_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_Layout, "field 'mCalendarLayout'");
    target.mCalendarLayout = Utils.castView(view, R.id.activity_es_trade_calendar_Layout, "field 'mCalendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_View, "field 'mCalendarView'");
    target.mCalendarView = Utils.castView(view, R.id.activity_es_trade_calendar_View, "field 'mCalendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_ll, "field 'mContentLl'");
    target.mContentLl = Utils.castView(view, R.id.activity_es_trade_calendar_ll, "field 'mContentLl'", LinearLayout.class);
    // This view serves both as a field on the activity and as a click target. The same instance is
    // stored in mOnlineHeadView so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_online_head, "field 'mOnlineHead' and method 'onlineContent'");
    target.mOnlineHead = Utils.castView(view, R.id.activity_es_trade_calendar_online_head, "field 'mOnlineHead'", LinearLayout.class);
    mOnlineHeadView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // runs onlineContent() once. The offline and tips header rows below use the same kind of
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlineContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_offline_head, "field 'mOfflineHead' and method 'offlineContent'");
    target.mOfflineHead = Utils.castView(view, R.id.activity_es_trade_calendar_offline_head, "field 'mOfflineHead'", LinearLayout.class);
    mOfflineHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offlineContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_tips_head, "field 'mTipsHead' and method 'tipsContent'");
    target.mTipsHead = Utils.castView(view, R.id.activity_es_trade_calendar_tips_head, "field 'mTipsHead'", LinearLayout.class);
    mTipsHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipsContent();
      }
    });
    // The three lists bound here are plain fields with no listeners. Whatever fills them, such as
    // an adapter, lives outside this class.
    view = Utils.findRequiredView(source, R.id.es_activity_trade_calendar_online_rlv, "field 'mOnlineRlv'");
    target.mOnlineRlv = Utils.castView(view, R.id.es_activity_trade_calendar_online_rlv, "field 'mOnlineRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.es_activity_trade_calendar_offline_rlv, "field 'mOfflineRlv'");
    target.mOfflineRlv = Utils.castView(view, R.id.es_activity_trade_calendar_offline_rlv, "field 'mOfflineRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.es_activity_trade_calendar_tips_rlv, "field 'mTipsRlv'");
    target.mTipsRlv = Utils.castView(view, R.id.es_activity_trade_calendar_tips_rlv, "field 'mTipsRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_tv_month, "field 'mMonthTv'");
    target.mMonthTv = Utils.castView(view, R.id.activity_es_trade_calendar_tv_month, "field 'mMonthTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_tv_year, "field 'mYearTv'");
    target.mYearTv = Utils.castView(view, R.id.activity_es_trade_calendar_tv_year, "field 'mYearTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_tv_year_select, "field 'mYearSelectTv'");
    target.mYearSelectTv = Utils.castView(view, R.id.activity_es_trade_calendar_tv_year_select, "field 'mYearSelectTv'", TextView.class);
    // The month dropdown icon and the six collapse/expand icons are bound as fields only. Taps on
    // them are not wired here; the enclosing header rows have their own handlers.
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_icon_down, "field 'mSelectMonthIcon'");
    target.mSelectMonthIcon = Utils.castView(view, R.id.activity_es_trade_calendar_icon_down, "field 'mSelectMonthIcon'", EsIconTextView.class);
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_icon_collapse_online, "field 'mOnlineCollapseIcon'");
    target.mOnlineCollapseIcon = Utils.castView(view, R.id.activity_es_trade_calendar_icon_collapse_online, "field 'mOnlineCollapseIcon'", EsIconTextView.class);
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_icon_expend_online, "field 'mOnlineExpendIcon'");
    target.mOnlineExpendIcon = Utils.castView(view, R.id.activity_es_trade_calendar_icon_expend_online, "field 'mOnlineExpendIcon'", EsIconTextView.class);
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_icon_collapse_offline, "field 'mOfflineCollapseIcon'");
    target.mOfflineCollapseIcon = Utils.castView(view, R.id.activity_es_trade_calendar_icon_collapse_offline, "field 'mOfflineCollapseIcon'", EsIconTextView.class);
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_icon_expend_offline, "field 'mOfflineExpendIcon'");
    target.mOfflineExpendIcon = Utils.castView(view, R.id.activity_es_trade_calendar_icon_expend_offline, "field 'mOfflineExpendIcon'", EsIconTextView.class);
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_icon_collapse_tips, "field 'mTipsCollapseIcon'");
    target.mTipsCollapseIcon = Utils.castView(view, R.id.activity_es_trade_calendar_icon_collapse_tips, "field 'mTipsCollapseIcon'", EsIconTextView.class);
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_icon_expend_tips, "field 'mTipsExpendIcon'");
    target.mTipsExpendIcon = Utils.castView(view, R.id.activity_es_trade_calendar_icon_expend_tips, "field 'mTipsExpendIcon'", EsIconTextView.class);
    // The left and right year arrows call lastYear() and nextYear(). Each of these views is kept
    // so its listener can be detached in unbind().
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_icon_select_year_left, "field 'mYearSelectLeftIcon' and method 'lastYear'");
    target.mYearSelectLeftIcon = Utils.castView(view, R.id.activity_es_trade_calendar_icon_select_year_left, "field 'mYearSelectLeftIcon'", EsIconTextView.class);
    mYearSelectLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_icon_select_year_right, "field 'mYearSelectRightIcon' and method 'nextYear'");
    target.mYearSelectRightIcon = Utils.castView(view, R.id.activity_es_trade_calendar_icon_select_year_right, "field 'mYearSelectRightIcon'", EsIconTextView.class);
    mYearSelectRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextYear();
      }
    });
    // The cancel icon closes the year view through cancelYearView(). Like the arrows, its view
    // reference is stored for unbind().
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_icon_cancel_year, "field 'mYearCancelIcon' and method 'cancelYearView'");
    target.mYearCancelIcon = Utils.castView(view, R.id.activity_es_trade_calendar_icon_cancel_year, "field 'mYearCancelIcon'", EsIconTextView.class);
    mYearCancelIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelYearView();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_content_tv, "field 'mContentInfoTv'");
    target.mContentInfoTv = Utils.castView(view, R.id.activity_es_trade_calendar_content_tv, "field 'mContentInfoTv'", TextView.class);
    // This lookup is for the click handler alone, which is why the description names only the
    // method. The resulting view is never cast or given to the activity.
    view = Utils.findRequiredView(source, R.id.activity_es_trade_calendar_head_rl, "method 'selectMonth'");
    mHeadRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMonth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before anything else, so a second
    // call fails at the null check.
    EsTradeCalendarActivity target = this.target;
    // A second unbind is treated as a programming error and throws, rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field on the activity is nulled so the activity stops holding references to views
    // from the released layout.
    target.mToolbar = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;
    target.mContentLl = null;
    target.mOnlineHead = null;
    target.mOfflineHead = null;
    target.mTipsHead = null;
    target.mOnlineRlv = null;
    target.mOfflineRlv = null;
    target.mTipsRlv = null;
    target.mMonthTv = null;
    target.mYearTv = null;
    target.mYearSelectTv = null;
    target.mSelectMonthIcon = null;
    target.mOnlineCollapseIcon = null;
    target.mOnlineExpendIcon = null;
    target.mOfflineCollapseIcon = null;
    target.mOfflineExpendIcon = null;
    target.mTipsCollapseIcon = null;
    target.mTipsExpendIcon = null;
    target.mYearSelectLeftIcon = null;
    target.mYearSelectRightIcon = null;
    target.mYearCancelIcon = null;
    target.mContentInfoTv = null;

    // Detaches every click listener that was installed. All seven references are non-null here,
    // because the constructor either assigns each one or throws before it returns.
    mOnlineHeadView.setOnClickListener(null);
    mOnlineHeadView = null;
    mOfflineHeadView.setOnClickListener(null);
    mOfflineHeadView = null;
    mTipsHeadView.setOnClickListener(null);
    mTipsHeadView = null;
    mYearSelectLeftIconView.setOnClickListener(null);
    mYearSelectLeftIconView = null;
    mYearSelectRightIconView.setOnClickListener(null);
    mYearSelectRightIconView = null;
    mYearCancelIconView.setOnClickListener(null);
    mYearCancelIconView = null;
    mHeadRlView.setOnClickListener(null);
    mHeadRlView = null;
  }
}
