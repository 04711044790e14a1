package com.zenbenia.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenbenia.ui.util.EsAppManager;
import com.zenbenia.ui.util.EsLanguageHelper;
import com.zenbenia.ui.util.EsSPHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's activities: runs {@link #initData()}, sets the layout from
 * {@link #getContentView()}, binds the ButterKnife views of a subclass that has a binder, then runs
 * {@link #initWidget()}.
 */
public abstract class EsBaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;
    /** The language type the screen was made in. */
    private int mLanguage;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Each screen is made in the language chosen in the app (system setting, language).
        mLanguage = EsLanguageHelper.getFavoriteLanguage(newBase);
        // mLanguage is set before super runs because onResume compares it with the current choice
        // to decide on recreate().
        super.attachBaseContext(EsLanguageHelper.attachBaseContext(newBase, mLanguage));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added with the app manager here and removed in onDestroy.
        EsAppManager.getAppManager().addActivity(this);

        // The data first: views of some layouts read it as they are made (the K-line screen's
        // charts read EsKLineData, which KLineActivity.initData sets up).
        initData();

        int layoutId = getContentView();
        // A screen that returns 0 gets no layout and no binding, so mUnbinder stays null.
        // initWidget still runs.
        if (layoutId != 0) {
            setContentView(layoutId);
            mUnbinder = ButterKnife.bind(this);
        }

        initWidget();
    }

    /**
     * @return the layout of the screen, 0 for none.
     */
    protected abstract int getContentView();

    /**
     * Reads what the screen shows; runs before the layout is set and before {@link #initWidget()}.
     */
    protected void initData() {
    }

    /**
     * Sets up the views of the layout.
     */
    protected void initWidget() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen made before the language was changed is made again in the new one.
        if (mLanguage != EsLanguageHelper.getFavoriteLanguage(this)) {
            recreate();
            // The keep-screen-on step is skipped. The recreated screen applies it in its own
            // onResume.
            return;
        }
        // The system setting "keep screen on" holds for every screen of the app.
        if (EsSPHelper.isKeepScreenOn(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        // Null for screens without a layout. Unbinding happens before super.onDestroy.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        EsAppManager.getAppManager().removeActivity();
        super.onDestroy();
    }
}
