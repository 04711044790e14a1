/*
 * Connects the fingerprint warning layout to EsFingerPrinterWarningActivity by filling the
 * activity's toolbar and WebView fields. It also attaches debounced click listeners to the cancel
 * and confirm views, which call dealCancel and dealConfirm. unbind nulls those fields, detaches
 * both listeners and throws if the binding was already cleared.
 */
package com.zenbenia.ui.common.setting.trade;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsFingerPrinterWarningActivity_ViewBinding implements Unbinder {
  private EsFingerPrinterWarningActivity target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public EsFingerPrinterWarningActivity_ViewBinding(EsFingerPrinterWarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsFingerPrinterWarningActivity_ViewBinding(final EsFingerPrinterWarningActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.es_finger_printer_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.es_finger_printer_activity_content_tv, "field 'mWebView'", WebView.class);
    // The cancel and confirm views get no activity field, so this class keeps the only references
    // needed to remove their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.es_finger_printer_activity_cancel, "method 'dealCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dealCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_finger_printer_activity_confirm, "method 'dealConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dealConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EsFingerPrinterWarningActivity target = this.target;
    // target doubles as the bound flag: null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;

    // Listeners are removed after the fields are cleared; the kept view references make this
    // possible.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
