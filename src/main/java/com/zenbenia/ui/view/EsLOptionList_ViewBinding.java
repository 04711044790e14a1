/*
 * Binds an EsLOptionList's fields to views found by resource id, wires click handlers on the call
 * and put rows, and undoes both in unbind. The two-argument constructor looks up each required
 * view under the source, casts it to the field's type and stores it on the target. It keeps the
 * two clickable views so unbind can detach their listeners after the target's fields are nulled.
 * unbind works once; a second call throws because the target reference is cleared first.
 */
package com.zenbenia.ui.view;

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
import com.zenbenia.ui.view.tableview.TableView;

public class EsLOptionList_ViewBinding implements Unbinder {
  private EsLOptionList target;

  /**
   * Held only so unbind can remove the call row's click listener.
   */
  private View rlCallView;

  private View rlPutView;

  @UiThread
  public EsLOptionList_ViewBinding(EsLOptionList target) {
    // The target serves as its own lookup root, so every bound id must exist inside its hierarchy.
    this(target, target);
  }

  @UiThread
  public EsLOptionList_ViewBinding(final EsLOptionList target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.es_option_l_list_rl_call, "field 'mRlCall' and method 'changeToCall'");
    target.mRlCall = Utils.castView(view, R.id.es_option_l_list_rl_call, "field 'mRlCall'", RelativeLayout.class);
    rlCallView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks before calling
    // changeToCall.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_option_l_list_rl_put, "field 'mRlPut' and method 'changeToPut'");
    target.mRlPut = Utils.castView(view, R.id.es_option_l_list_rl_put, "field 'mRlPut'", RelativeLayout.class);
    rlPutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToPut();
      }
    });
    target.mTableView = Utils.findRequiredViewAsType(source, R.id.es_loption_tableview, "field 'mTableView'", TableView.class);
    target.mLlCallPut = Utils.findRequiredViewAsType(source, R.id.es_option_l_list_rl_call_put, "field 'mLlCallPut'", LinearLayout.class);
    target.mTvCall = Utils.findRequiredViewAsType(source, R.id.es_option_l_list_tv_call, "field 'mTvCall'", TextView.class);
    target.mTvPut = Utils.findRequiredViewAsType(source, R.id.es_option_l_list_tv_put, "field 'mTvPut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsLOptionList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above instead of running
    // twice.
    this.target = null;

    target.mRlCall = null;
    target.mRlPut = null;
    target.mTableView = null;
    target.mLlCallPut = null;
    target.mTvCall = null;
    target.mTvPut = null;

    // Listeners are removed so the detached views no longer call into the target.
    rlCallView.setOnClickListener(null);
    rlCallView = null;
    rlPutView.setOnClickListener(null);
    rlPutView = null;
  }
}
