/*
 * Wires the period-setting activity's views to its fields and click handlers, and later undoes
 * that wiring. The constructor looks up each required view under a source view and stores it in
 * the matching activity field. For five of these views it also attaches a click listener that
 * calls the matching activity method, and it keeps those five views so unbind can detach the
 * listeners again. unbind clears the fields and listeners, and it can run only once, since a
 * second call throws.
 */
package com.zenbenia.ui.common.setting.quote.kline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsIconTextView;
import com.yydcdut.sdlv.SlideAndDragListView;

public class EsPeriodSettingActivity_ViewBinding implements Unbinder {
  private EsPeriodSettingActivity target;

  private View backView;

  private View resetView;

  private View addView;

  private View cancelView;

  private View deleteView;

  @UiThread
  public EsPeriodSettingActivity_ViewBinding(EsPeriodSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsPeriodSettingActivity_ViewBinding(final EsPeriodSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when this id is missing from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.es_activity_period_setting_iv_back, "field 'itv_back' and method 'back'");
    target.itv_back = Utils.castView(view, R.id.es_activity_period_setting_iv_back, "field 'itv_back'", EsIconTextView.class);
    // Kept in this binding so unbind can remove the listener even after the activity field is
    // cleared.
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_period_setting_tv_reset, "field 'tv_reset' and method 'reSet'");
    target.tv_reset = Utils.castView(view, R.id.es_activity_period_setting_tv_reset, "field 'tv_reset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reSet();
      }
    });
    // The list and the delete container have no click handler, so they are looked up and cast in
    // one step and no reference is kept for them here.
    target.sadl_period = Utils.findRequiredViewAsType(source, R.id.es_activity_period_setting_sadl_period, "field 'sadl_period'", SlideAndDragListView.class);
    view = Utils.findRequiredView(source, R.id.es_activity_period_setting_tv_add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.es_activity_period_setting_tv_add, "field 'tv_add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_period_setting_tv_cancel, "field 'tv_cancel' and method 'cancel'");
    target.tv_cancel = Utils.castView(view, R.id.es_activity_period_setting_tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_period_setting_tv_delete, "field 'tv_delete' and method 'delete'");
    target.tv_delete = Utils.castView(view, R.id.es_activity_period_setting_tv_delete, "field 'tv_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.delete();
      }
    });
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.es_activity_period_setting_ll_delete, "field 'll_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsPeriodSettingActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of clearing
    // everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itv_back = null;
    target.tv_reset = null;
    target.sadl_period = null;
    target.tv_add = null;
    target.tv_cancel = null;
    target.tv_delete = null;
    target.ll_delete = null;

    // Each anonymous listener holds the activity, so leaving it attached would keep the activity
    // reachable through its views.
    backView.setOnClickListener(null);
    backView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    addView.setOnClickListener(null);
    addView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
