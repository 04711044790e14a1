/*
 * Base for presenters that hold a view of type T: attachView keeps the view both through a weak
 * reference and through a direct field, and detachView clears the weak reference.
 */
package com.zenbenia.ui;

import androidx.annotation.NonNull;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<T> {
    protected Reference<T> mViewRef;
    @NonNull
    protected T mView;

    public void attachView(@NonNull T view) {
        mViewRef = new WeakReference<>(view);
        mView = mViewRef.get();
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    protected void register() {
    }

    protected void unRegister() {
    }
}
