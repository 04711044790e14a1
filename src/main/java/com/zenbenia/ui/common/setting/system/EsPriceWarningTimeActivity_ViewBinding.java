/*
 * Connects an EsPriceWarningTimeActivity to its layout. The constructor finds the toolbar, the
 * four labels and the four check icons, and stores them in the activity's fields. It then attaches
 * a click listener to each of the four rows, and each listener calls the matching change method.
 * The four row views are held here only so that unbind can detach their listeners. unbind then
 * clears the activity's fields, and a second unbind call throws.
 */
package com.zenbenia.ui.common.setting.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

public class EsPriceWarningTimeActivity_ViewBinding implements Unbinder {
  private EsPriceWarningTimeActivity target;

  /**
   * The four row views have no fields on the activity; these references exist only so unbind can
   * remove their click listeners.
   */
  private View firstView;

  private View secondView;

  private View thirdView;

  private View fourthView;

  @UiThread
  public EsPriceWarningTimeActivity_ViewBinding(EsPriceWarningTimeActivity target) {
    // The decor view is the search root, so this must run after the layout is set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsPriceWarningTimeActivity_ViewBinding(final EsPriceWarningTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field it was meant for.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.es_activity_price_warning_time_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.es_activity_price_warning_tv_first, "field 'mTvFirst'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.es_activity_price_warning_tv_second, "field 'mTvSecond'", TextView.class);
    target.mTvThird = Utils.findRequiredViewAsType(source, R.id.es_activity_price_warning_tv_third, "field 'mTvThird'", TextView.class);
    target.mTvFourth = Utils.findRequiredViewAsType(source, R.id.es_activity_price_warning_tv_fourth, "field 'mTvFourth'", TextView.class);
    target.mEtvFirst = Utils.findRequiredViewAsType(source, R.id.es_activity_price_warning_etv_first, "field 'mEtvFirst'", EsIconTextView.class);
    target.mEtvSecond = Utils.findRequiredViewAsType(source, R.id.es_activity_price_warning_etv_second, "field 'mEtvSecond'", EsIconTextView.class);
    target.mEtvThird = Utils.findRequiredViewAsType(source, R.id.es_activity_price_warning_etv_third, "field 'mEtvThird'", EsIconTextView.class);
    target.mEtvFourth = Utils.findRequiredViewAsType(source, R.id.es_activity_price_warning_etv_fourth, "field 'mEtvFourth'", EsIconTextView.class);
    // Each row is looked up by itself and wired to its own method, so row one always saves 15 and
    // row four always saves 300 through the activity.
    view = Utils.findRequiredView(source, R.id.es_activity_price_warning_rl_first, "method 'changeFirst'");
    firstView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a double tap does
    // not save and redraw twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFirst();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_price_warning_rl_second, "method 'changeSecond'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSecond();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_price_warning_rl_third, "method 'changeThird'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeThird();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_price_warning_rl_fourth, "method 'changeFourth'");
    fourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFourth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EsPriceWarningTimeActivity target = this.target;
    // A null target means this binding was already cleared, so repeated unbinding throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling the fields releases the activity's references into the view tree once it no longer
    // uses them.
    target.mToolbar = null;
    target.mTvFirst = null;
    target.mTvSecond = null;
    target.mTvThird = null;
    target.mTvFourth = null;
    target.mEtvFirst = null;
    target.mEtvSecond = null;
    target.mEtvThird = null;
    target.mEtvFourth = null;

    // Each listener is removed before its reference is dropped, so a tap arriving after unbind
    // cannot call a change method on the cleared activity.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    fourthView.setOnClickListener(null);
    fourthView = null;
  }
}
