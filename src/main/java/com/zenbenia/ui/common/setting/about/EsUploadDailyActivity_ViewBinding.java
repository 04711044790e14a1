/*
 * Connects EsUploadDailyActivity to its layout by finding the four annotated views by id, casting
 * them to their field types and routing clicks on the submit view to submit(). unbind reverses
 * this by clearing those fields and the click listener, and it may be called only once.
 */
package com.zenbenia.ui.common.setting.about;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsUploadDailyActivity_ViewBinding implements Unbinder {

    private EsUploadDailyActivity target;

    private View submitView;

    @UiThread
    public EsUploadDailyActivity_ViewBinding(EsUploadDailyActivity target) {
        // With no source view given, lookups search the whole window, starting from the activity's
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EsUploadDailyActivity_ViewBinding(final EsUploadDailyActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the view is missing or of
        // another type, rather than leaving the field null.
        target.mToolBar = Utils.findRequiredViewAsType(source,
                R.id.activity_estar_upload_daily_toolbar, "field 'mToolBar'",
                EsBaseToolBar.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.activity_estar_upload_daily_phone_et,
                "field 'mPhoneEt'", EditText.class);
        target.mDailyRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_estar_upload_daily_rv,
                "field 'mDailyRecycleView'", RecyclerView.class);
        target.mNoFileTv = Utils.findRequiredViewAsType(source, R.id.activity_estar_upload_daily_no_file,
                "field 'mNoFileTv'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_daily_submit, "method 'submit'");
        // Kept so that unbind can detach the listener later.
        submitView = view;
        // The debouncing listener ignores taps that follow too soon after the first one, so a
        // quick double tap sends one upload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EsUploadDailyActivity target = this.target;
        // A null target means unbind has already run, so a second call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mPhoneEt = null;
        target.mDailyRecycleView = null;
        target.mNoFileTv = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
