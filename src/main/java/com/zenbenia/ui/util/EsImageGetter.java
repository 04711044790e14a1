/*
 * Supplies images for HTML shown in a TextView: each source gets a placeholder EsURLDrawable,
 * which the loader's listener fills with a bitmap scaled to screen width before the TextView is
 * refreshed.
 */
package com.zenbenia.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.zenbenia.ui.util.imageuitl.ImageLoader;
import com.zenbenia.ui.util.imageuitl.ProgressLoadListener;

/**! @brief  F10 富文本显示区域 textView 的图片加载，图片按屏幕宽度缩放显示
 */
public class EsImageGetter implements Html.ImageGetter {
    private static final String TAG = "EsImageGetter";

    int width;
    Context mContext;
    TextView textView;

    public EsImageGetter(Context context, TextView textView) {
        this.textView = textView;
        mContext = context;
        // Screen width in pixels at construction time; every image is scaled to this width.
        width = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public Drawable getDrawable(String source) {
        final EsURLDrawable urlDrawable = new EsURLDrawable();
        ImageLoader.getInstance().loadImage(source, new ProgressLoadListener() {
            @Override
            public void update(Bitmap bitmap) {
                //被拉伸的比例
                float multiple = (float) width / bitmap.getWidth();
                Matrix m = new Matrix();
                m.postScale(multiple, multiple);
                //生成新的 bitmap 填充控件
                Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), m, true);

                // createBitmap can hand back the source itself, so the original is recycled only
                // when a separate copy was made.
                if ((!bitmap.isRecycled()) && (!bitmap.equals(bit))) {
                    bitmap.recycle();
                }

                urlDrawable.bitmap = bit;
                urlDrawable.setBounds(0, 0, bit.getWidth(), bit.getHeight());
                textView.invalidate();
                // Setting the same text again makes the TextView lay out anew, so the new bounds
                // take effect.
                textView.setText(textView.getText());
            }
        });
        return urlDrawable;
    }
}
