/*
 * Binds seven views from the bill query activity's layout into that activity's fields, and later
 * clears them. A constructor looks up each view by its resource id under a root view and assigns
 * it to the target's field. Calling unbind() afterwards nulls those same fields, and it may run
 * only once per binding object.
 */
package com.zenbenia.ui.common.setting.trade;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

public class EsBillQueryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); null afterwards marks the bindings as cleared.
     */
    private EsBillQueryActivity target;

    @UiThread
    public EsBillQueryActivity_ViewBinding(EsBillQueryActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EsBillQueryActivity_ViewBinding(EsBillQueryActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted string
        // names the field in that error.
        target.rl_calendar = Utils.findRequiredViewAsType(source, R.id.es_activity_bill_query_rl_calendar, "field 'rl_calendar'", RelativeLayout.class);
        target.etv_query = Utils.findRequiredViewAsType(source, R.id.es_activity_bill_query_etv_query, "field 'etv_query'", EsIconTextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.es_activity_bill_query_tv_date, "field 'tv_date'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.es_activity_bill_query_tv_content, "field 'tv_content'", TextView.class);
        target.itv_back = Utils.findRequiredViewAsType(source, R.id.es_activity_bill_query_iv_back, "field 'itv_back'", EsIconTextView.class);
        target.hsv_bill_content = Utils.findRequiredViewAsType(source, R.id.es_activity_bill_query_hsv_bill_content, "field 'hsv_bill_content'", HorizontalScrollView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.es_activity_bill_query_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EsBillQueryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any second unbind() call fail the check above.
        this.target = null;

        // Nulling every bound field drops the activity's references to views that belong to the
        // released layout.
        target.rl_calendar = null;
        target.etv_query = null;
        target.tv_date = null;
        target.tv_content = null;
        target.itv_back = null;
        target.hsv_bill_content = null;
        target.mToolbar = null;
    }
}
