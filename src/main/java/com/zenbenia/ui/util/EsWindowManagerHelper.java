/*
 * Shows a view as a floating, non-focusable window pinned to the top of the screen and hides it
 * automatically after five seconds. One shared helper instance keeps the layout parameters built
 * on its first creation. Its inner EsWindowManager owns the current view, an attached flag and a
 * Handler whose delayed message triggers removal. showTopWindow checks overlay permission and the
 * background flag, then either creates the inner manager or detaches the old view and swaps in the
 * new one before showing.
 */
package com.zenbenia.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zenbenia.ui.api.EsUIApi;

public class EsWindowManagerHelper {
    @SuppressLint("StaticFieldLeak")
    private static EsWindowManagerHelper instance;

    private static final int WINDOW_NOTIFICATION_MESSAGE = 0x110;

    private static final int TIME_NOTIFICATION_SHOW_DELAY = 5000;

    private EsWindowManager mWindowManager;
    private Context mContext;

    private WindowManager.LayoutParams mLayoutParams;

    /**
     * Only the first call's width, height, animation id and context are used. Later calls return
     * the existing instance and ignore their arguments.
     */
    public static synchronized EsWindowManagerHelper getInstance(Context context
            ,int width,int height,int animId) {
        if (instance == null)
            instance = new EsWindowManagerHelper(context
                    , width
                    , height
                    , animId);

        return instance;
    }

    private EsWindowManagerHelper(Context context
            ,int width,int height,int animId) {

        int windowType;
        // The overlay window type depends on the platform level: application overlay from API 26,
        // system alert on API 25, and a toast window below that.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else{
            windowType = WindowManager.LayoutParams.TYPE_TOAST;
        }

        // FLAG_NOT_FOCUSABLE keeps key input going to the windows underneath, and
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges.
        mLayoutParams = new WindowManager.LayoutParams(
                width,
                height ,
                windowType,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);

        mLayoutParams.windowAnimations = animId;
        mLayoutParams.gravity = Gravity.TOP;

        setContext(context);
    }

    public void showTopWindow(Context context, View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (!Settings.canDrawOverlays(context)) {
                return;
            }
        }

        if(EsUIApi.IsBackground)
            return;

        if (mWindowManager == null) {
            mWindowManager = new EsWindowManager(context, v);
        } else {
            // The old view must be detached before the reference is replaced, because remove()
            // calls removeView on mShowView and would otherwise leave the previous view on screen.
            mWindowManager.remove();
            mWindowManager.setShowView(v);
        }
        mWindowManager.show();
    }

    public void removeTopWindow() {
        if ( mWindowManager != null) {
            mWindowManager.remove();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    class EsWindowManager {
        private Handler mHandler;
        private View mShowView;
        private WindowManager mWindowManager;
        private boolean mbAttached = false;

        EsWindowManager(Context context, View v) {
            // With a null view, no WindowManager or Handler is obtained, so later show calls on
            // this instance add nothing. The Handler binds to the looper of the constructing
            // thread.
            if (v != null) {
                mShowView = v;
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

                // Hides the window automatically once the display delay has passed
                mHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.what == WINDOW_NOTIFICATION_MESSAGE) {
                            EsWindowManager.this.remove();
                        }

                        return false;
                    }
                });
            }
        }

        private void setShowView(View v) {
            mShowView = v;
        }

        public void show() {
            // Detaching first stops addView from being called twice for the same view and cancels
            // any pending hide, so each show restarts the five-second timer.
            remove();
            if (mWindowManager != null && mShowView != null) {
                mbAttached = true;
                mWindowManager.addView(mShowView, mLayoutParams);
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(WINDOW_NOTIFICATION_MESSAGE
                            , TIME_NOTIFICATION_SHOW_DELAY);
                }
            }
        }

        private void remove() {
            // The attached flag guards removeView, which throws for a view that is not added.
            // Removing the pending message stops an old timer from hiding a newer view.
            if (mShowView != null && mbAttached) {
                mWindowManager.removeView(mShowView);
                mbAttached = false;
                if (mHandler != null) {
                    mHandler.removeMessages(WINDOW_NOTIFICATION_MESSAGE);
                }
            }
        }
    }
}
