package com.zenbenia.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BasePresenter;

/**
 * Fragment driven by a presenter: {@link #createPresenter()} makes it before the views are set up,
 * and it is attached to this fragment as its view.
 */
public abstract class EsMvpFragment<P extends BasePresenter> extends EsBaseFragment {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the first view creation makes the presenter. When the view is made again, the same
        // presenter is kept.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
        }
        // The presenter exists before super inflates the layout and runs initWidget.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        // Detached in onDestroy, not onDestroyView, so the presenter lives as long as the fragment
        // rather than its view.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
