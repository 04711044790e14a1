/*
 * Connects EsRestPasswordActivity's three annotated view fields and its confirm click handler to
 * views in its layout, and clears them again in unbind. The one-argument constructor searches from
 * the window's decor view, and each lookup throws if a required view is missing or has the wrong
 * type.
 */
package com.zenbenia.ui.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsRestPasswordActivity_ViewBinding implements Unbinder {
  private EsRestPasswordActivity target;

  /**
   * Kept so that unbind can remove the click listener from the confirm view.
   */
  private View view7f0b0189;

  @UiThread
  public EsRestPasswordActivity_ViewBinding(EsRestPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsRestPasswordActivity_ViewBinding(final EsRestPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.es_activity_reset_password_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.es_activity_reset_et_new_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.es_activity_reset_et_new_password_again, "field 'mEtPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.es_activity_reset_tv_confirm, "method 'confirm'");
    view7f0b0189 = view;
    // The debouncing listener ignores further clicks until the last one has been handled, so a
    // quick double tap calls confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EsRestPasswordActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtPassword = null;
    target.mEtPasswordAgain = null;

    view7f0b0189.setOnClickListener(null);
    view7f0b0189 = null;
  }
}
