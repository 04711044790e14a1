/*
 * Connects an EsPriceWarningRingtoneActivity to its layout. The constructor looks up each required
 * view under a root view and stores it in the activity's fields. It then routes the switch's check
 * changes to onCheckedChanged and taps on the time row to chooseTime. The two views that carry
 * listeners are also kept here, so that unbind can detach those listeners after clearing the
 * activity's fields. A binding can be unbound only once.
 */
package com.zenbenia.ui.common.setting.system;

import android.view.View;
import android.widget.CompoundButton;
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
import com.zenbenia.ui.view.EsCusSwitchButton;

public class EsPriceWarningRingtoneActivity_ViewBinding implements Unbinder {
  private EsPriceWarningRingtoneActivity target;

  /**
   * Holds the switch so unbind can remove its check-change listener even after target.mSwitch has
   * been nulled.
   */
  private View switchView;

  private View timeView;

  @UiThread
  public EsPriceWarningRingtoneActivity_ViewBinding(EsPriceWarningRingtoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsPriceWarningRingtoneActivity_ViewBinding(final EsPriceWarningRingtoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.es_activity_price_warning_rv, "field 'mRv'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.es_activity_price_warning_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    // One lookup serves both the mSwitch field and the listener, and its description names both,
    // so a missing-view error says which binding needed it.
    view = Utils.findRequiredView(source, R.id.es_activity_price_warning_switch_is_use_rington, "field 'mSwitch' and method 'onCheckedChanged'");
    target.mSwitch = Utils.castView(view, R.id.es_activity_price_warning_switch_is_use_rington, "field 'mSwitch'", EsCusSwitchButton.class);
    switchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.es_activity_price_warning_tv_time, "field 'mTvTime'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.es_activity_price_warning_ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mDivideLine = Utils.findRequiredView(source, R.id.es_activity_price_warning_divide_line, "field 'mDivideLine'");
    // The time row gets no field on the activity; it is kept only in timeView so that unbind can
    // clear its click listener.
    view = Utils.findRequiredView(source, R.id.es_activity_price_warning_rl_time, "method 'chooseTime'");
    timeView = view;
    // ButterKnife's debouncing listener ignores a tap that follows another too quickly, so a
    // double tap runs chooseTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EsPriceWarningRingtoneActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mToolbar = null;
    target.mSwitch = null;
    target.mTvTime = null;
    target.mLlContainer = null;
    target.mDivideLine = null;

    ((CompoundButton) switchView).setOnCheckedChangeListener(null);
    switchView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
