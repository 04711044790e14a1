/*
 * Binds EsIndexConfigActivity's toolbar and its three index RecyclerViews to their layout views,
 * in the manner of ButterKnife. The constructor assigns each field from the given root view, and
 * unbind clears them all.
 */
package com.zenbenia.ui.common.setting.quote.kline;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsIndexConfigActivity_ViewBinding implements Unbinder {
  private EsIndexConfigActivity target;

  @UiThread
  public EsIndexConfigActivity_ViewBinding(EsIndexConfigActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsIndexConfigActivity_ViewBinding(EsIndexConfigActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used in
    // that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_es_about_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    target.mRvMorphological = Utils.findRequiredViewAsType(source, R.id.es_activity_chart_setting_rv_morphological_index, "field 'mRvMorphological'", RecyclerView.class);
    target.mRvPosition = Utils.findRequiredViewAsType(source, R.id.es_activity_chart_setting_rv_position_index, "field 'mRvPosition'", RecyclerView.class);
    target.mRvSwing = Utils.findRequiredViewAsType(source, R.id.es_activity_chart_setting_rv_swing_index, "field 'mRvSwing'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsIndexConfigActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvMorphological = null;
    target.mRvPosition = null;
    target.mRvSwing = null;
  }
}
