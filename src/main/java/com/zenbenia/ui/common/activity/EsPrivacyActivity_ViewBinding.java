/*
 * Binds three views of an EsPrivacyActivity to its fields by id under a root view, and nulls them
 * on unbind, which may run only once.
 */
package com.zenbenia.ui.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsPrivacyActivity_ViewBinding implements Unbinder {
  private EsPrivacyActivity target;

  @UiThread
  public EsPrivacyActivity_ViewBinding(EsPrivacyActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsPrivacyActivity_ViewBinding(EsPrivacyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.es_activity_privacy_web_content, "field 'mWebView'", WebView.class);
    target.baseToolBar = Utils.findRequiredViewAsType(source, R.id.es_privacy_toolbar, "field 'baseToolBar'", EsBaseToolBar.class);
    target.mLlChoose = Utils.findRequiredViewAsType(source, R.id.es_activity_privacy_ll_choose, "field 'mLlChoose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsPrivacyActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.baseToolBar = null;
    target.mLlChoose = null;
  }
}
