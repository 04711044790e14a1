/*
 * Connects EsCompanyListActivity to views in its layout and undoes that connection later. The
 * constructor looks up each required view by id in a source view, which defaults to the window's
 * decor view. It casts each view where a type is given and stores it in a field on the activity.
 * Four row layouts get click listeners that call the activity's chooseFormal, chooseInFormal,
 * foreignFuture and localFuture methods. Those four views are also kept in this object, so that
 * unbind can detach the listeners after it clears the activity's fields. Build the binder once
 * after the layout is inflated, and call unbind at most once.
 */
package com.zenbenia.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;

/**
 * Keeps the activity and each view that had a listener attached, because unbind needs them after
 * the constructor has returned.
 */
public class EsCompanyListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here means the bindings were already
   * released.
   */
  private EsCompanyListActivity target;

  private View view2807;

  private View view2808;

  private View view2804;

  private View view2801;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or every required lookup fails.
   */
  @UiThread
  public EsCompanyListActivity_ViewBinding(EsCompanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsCompanyListActivity_ViewBinding(final EsCompanyListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source. The description string only names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.es_activity_company_rl_formal, "field 'mRlFormal' and method 'chooseFormal'");
    target.mRlFormal = Utils.castView(view, R.id.es_activity_company_rl_formal, "field 'mRlFormal'", RelativeLayout.class);
    view2807 = view;
    // DebouncingOnClickListener drops a tap that arrives right after one it has just handled, so a
    // quick double tap calls chooseFormal only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseFormal();
      }
    });
    // Looks up and casts the view in one call. It gets no listener, so unbind only has to null the
    // field.
    target.mTvFormalTrade = Utils.findRequiredViewAsType(source, R.id.es_activity_password_tv_formal_trade, "field 'mTvFormalTrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.es_activity_company_rl_informal, "field 'mRlInFormal' and method 'chooseInFormal'");
    target.mRlInFormal = Utils.castView(view, R.id.es_activity_company_rl_informal, "field 'mRlInFormal'", RelativeLayout.class);
    view2808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseInFormal();
      }
    });
    target.mTvInFormalTrade = Utils.findRequiredViewAsType(source, R.id.es_activity_password_tv_informal_trade, "field 'mTvInFormalTrade'", TextView.class);
    // The underline views are kept as plain View with no cast, because only generic View
    // operations are needed on them.
    target.mFormalUnder = Utils.findRequiredView(source, R.id.es_activity_password_view_formal_trade_underline, "field 'mFormalUnder'");
    target.mInFormalUnder = Utils.findRequiredView(source, R.id.es_activity_password_view_informal_trade_underline, "field 'mInFormalUnder'");
    view = Utils.findRequiredView(source, R.id.es_activity_company_rl_foreign_future, "field 'mRlForeign' and method 'foreignFuture'");
    target.mRlForeign = Utils.castView(view, R.id.es_activity_company_rl_foreign_future, "field 'mRlForeign'", RelativeLayout.class);
    view2804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.foreignFuture();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_company_rl_local_future, "field 'mRlLocal' and method 'localFuture'");
    target.mRlLocal = Utils.castView(view, R.id.es_activity_company_rl_local_future, "field 'mRlLocal'", RelativeLayout.class);
    view2801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.localFuture();
      }
    });
    // The remaining views are display-only containers and labels that need no click handling.
    target.mTvForeign = Utils.findRequiredViewAsType(source, R.id.es_activity_company_tv_foreign_future, "field 'mTvForeign'", TextView.class);
    target.mTvLocal = Utils.findRequiredViewAsType(source, R.id.es_activity_company_tv_local_future, "field 'mTvLocal'", TextView.class);
    target.mLlFuture = Utils.findRequiredViewAsType(source, R.id.es_activity_company_ll_future, "field 'mLlFuture'", LinearLayout.class);
    target.mLlTrade = Utils.findRequiredViewAsType(source, R.id.es_activity_company_ll_trade, "field 'mLlTrade'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsCompanyListActivity target = this.target;
    // A second call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the work below, so the activity is marked released even if a later step
    // throws.
    this.target = null;

    target.mRlFormal = null;
    target.mTvFormalTrade = null;
    target.mRlInFormal = null;
    target.mTvInFormalTrade = null;
    target.mFormalUnder = null;
    target.mInFormalUnder = null;
    target.mRlForeign = null;
    target.mRlLocal = null;
    target.mTvForeign = null;
    target.mTvLocal = null;
    target.mLlFuture = null;
    target.mLlTrade = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // classes once unbinding is done.
    view2807.setOnClickListener(null);
    view2807 = null;
    view2808.setOnClickListener(null);
    view2808 = null;
    view2804.setOnClickListener(null);
    view2804 = null;
    view2801.setOnClickListener(null);
    view2801 = null;
  }
}
