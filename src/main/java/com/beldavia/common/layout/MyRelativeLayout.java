package com.beldavia.common.layout;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 开户页面的根布局：铺满窗口，作为 Activity 的内容视图，WebView 之后加入其中
 */
public class MyRelativeLayout {

    /**
     * Also sets the new layout as the activity's content view. Callers add their own views to the
     * returned layout rather than calling setContentView again.
     */
    public static RelativeLayout initLayoutImg(Activity activity) {
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout);
        return layout;
    }
}
