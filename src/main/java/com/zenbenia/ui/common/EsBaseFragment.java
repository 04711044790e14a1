package com.zenbenia.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main screens' fragments: inflates {@link #getLayoutId()}, binds the ButterKnife views
 * of a subclass that has a binder, runs {@link #initWidget(View)}, and keeps a subclass that
 * subscribes to EventBus registered from its resume while its views live (events that come while
 * another screen is in front, such as a login's, still reach it).
 */
public abstract class EsBaseFragment extends Fragment {

    protected Context mContext;

    protected View mRootView;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initWidget(mRootView);
        return mRootView;
    }

    protected abstract int getLayoutId();

    /**
     * Sets up the views of the inflated layout.
     */
    protected void initWidget(View root) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. The isRegistered check in register() makes a repeat call do
        // nothing.
        register();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Events stop as the view goes, before the bound views are released below.
        unRegister();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a registration that is still held here, for example one made by calling register()
        // after onDestroyView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Registers this fragment with EventBus when it has subscriber methods.
     */
    protected void register() {
        // EventBus throws on register for a class with no @Subscribe methods. hasSubscriber keeps
        // plain fragments out.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Stops the events to this fragment.
     */
    protected void unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasSubscriber() {
        // Walks from the concrete class up to, but not including, EsBaseFragment, because
        // getDeclaredMethods sees only one class at a time.
        for (Class<?> c = getClass(); c != null && c != EsBaseFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
