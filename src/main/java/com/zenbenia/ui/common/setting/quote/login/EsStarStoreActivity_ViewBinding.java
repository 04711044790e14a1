/*
 * Looks up the store screen's web view and progress bar by id through ButterKnife and assigns them
 * into the activity's fields, then clears those fields again on unbind.
 */
package com.zenbenia.ui.common.setting.quote.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;

public class EsStarStoreActivity_ViewBinding implements Unbinder {
    private EsStarStoreActivity target;

    @UiThread
    public EsStarStoreActivity_ViewBinding(EsStarStoreActivity target) {
        // The decor view is the root, so the lookups cover the whole window's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EsStarStoreActivity_ViewBinding(EsStarStoreActivity target, View source) {
        this.target = target;

        // Fails at once, naming the field, if the id is absent or is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.es_activity_store_webview, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.es_store_activity_process, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EsStarStoreActivity target = this.target;
        // Unbind may run only once; a second call throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;
    }
}
