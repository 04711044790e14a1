/*
 * Makes images in HTML-rendered text tappable so they open in a full-size preview. The constructor
 * builds one PopupWindow around a PhotoView, and that popup is reused for every image. handleTag
 * covers an image's character with a ClickableImage span. A tap on that span loads the URL through
 * ImageLoader and shows the popup once a bitmap arrives, while tapping the backdrop or the photo
 * dismisses it.
 */
package com.zenbenia.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.imageuitl.ImageLoader;
import com.zenbenia.ui.util.imageuitl.ProgressLoadListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Locale;

import org.xml.sax.XMLReader;

public class EsTagHandler implements Html.TagHandler {


    private Context mContext;
    private PopupWindow popupWindow;
    private PhotoView photoView;

    public EsTagHandler(Context context){
        mContext = context;
        // The layout is inflated with no parent because the view is owned by the popup and not by
        // a view hierarchy.
        View view = LayoutInflater.from(mContext).inflate(R.layout.es_detail_activity_news_photo, null);
        photoView = view.findViewById(R.id.detail_activity_iv_pic);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing() ) {
                    popupWindow.dismiss();
                }
            }
        });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the photo are debounced by view id through ButtonUtils, while backdrop
                // taps dismiss at once.
                if(!ButtonUtils.isFastDoubleClick(view.getId())){
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });

        // The height is the screen height minus the x215 dimension. Because the popup is shown
        // with BOTTOM gravity, that leaves a strip uncovered at the top.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDisplayMetrics().heightPixels - mContext.getResources().getDimensionPixelSize(R.dimen.x215));
        // A focusable popup that is also outside-touchable is dismissed by the back key and by
        // touches outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
            int len = output.length();
            // 创建ClickableImage对象，包含需要显示的图片URL
            String url = output.getSpans(len - 1, len, ImageSpan.class)[0].getSource();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from being pulled into the
            // clickable range.
            output.setSpan(new ClickableImage(mContext, url), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 点击文本之后的弹出框
     */
    private class ClickableImage extends ClickableSpan {
        private final String url;
        private final Context context;

        ClickableImage(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            //弹出框
            ImageLoader.getInstance().loadImage(url, photoView, new ProgressLoadListener() {
                @Override
                public void update(Bitmap bitmap) {
                    // The popup is shown only from update, after a bitmap is delivered, and is
                    // anchored to the tapped widget's window.
                    popupWindow.showAtLocation(widget, Gravity.BOTTOM,0, 0);
                    photoView.setImageBitmap(bitmap);
                }
            });
        }
    }
}
