/*
 * Overlay with a progress bar that takes clicks on its container so they do not reach views
 * beneath it. showLoading makes it visible and queues a hide after TIME_OUT on a main-looper
 * Handler. cancelLoading hides it at once and drops every pending hide.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenbenia.ui.R;

/**
 * Class :LoadingOverLay
 * <p>
 * Description:loading遮罩，超时后自动隐藏
 */
public class LoadingOverLay extends RelativeLayout {
    private ProgressBar mProgressBar;
    private RelativeLayout mContainer;
    private Handler mHandler;
    /**
     * Auto-hide delay in milliseconds.
     */
    private static final int TIME_OUT = 5000;

    public LoadingOverLay(Context context) {
        this(context, null);
    }

    public LoadingOverLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initview(attrs);
        this.initLooper();
    }

    private void initLooper() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void initview(AttributeSet attrs) {
        // Inflating with this as parent attaches the layout's views as children of the overlay.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.es_loading_ovelay, this);
        this.mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.mContainer = (RelativeLayout) view.findViewById(R.id.container);
        // 拦截点击，避免穿透到下层视图
        this.mContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Each call queues its own delayed hide, and earlier ones stay queued.
     */
    public void showLoading() {
        this.setVisibility(VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingOverLay.this.setVisibility(GONE);
            }
        }, TIME_OUT);
    }

    public void cancelLoading() {
        this.setVisibility(GONE);
        // Passing null removes every pending callback and message of this handler, including all
        // queued hides.
        mHandler.removeCallbacksAndMessages(null);
    }
}
