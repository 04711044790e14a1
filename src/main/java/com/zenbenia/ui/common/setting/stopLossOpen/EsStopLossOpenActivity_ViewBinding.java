/*
 * Binds the activity's RecyclerView field mRv from a view tree and clears it again on unbind. The
 * one-argument constructor uses the activity window's decor view as that tree.
 */
package com.zenbenia.ui.common.setting.stopLossOpen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;

public class EsStopLossOpenActivity_ViewBinding implements Unbinder {
  private EsStopLossOpenActivity target;

  @UiThread
  public EsStopLossOpenActivity_ViewBinding(EsStopLossOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsStopLossOpenActivity_ViewBinding(EsStopLossOpenActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.es_activity_stop_open_recycler, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsStopLossOpenActivity target = this.target;
    // A second unbind fails fast, because target is set to null right after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
