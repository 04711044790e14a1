package com.zenbenia.ui.common;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zenbenia.ui.BasePresenter;

/**
 * Activity driven by a presenter: {@link #createPresenter()} makes it before the layout is set up,
 * and it is attached to this screen as its view.
 */
public abstract class EsMVPActivity<P extends BasePresenter> extends EsBaseActivity {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Made and attached before super.onCreate, so initData and initWidget in the base can
        // already use the presenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        // Detached before the base tears the screen down.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
