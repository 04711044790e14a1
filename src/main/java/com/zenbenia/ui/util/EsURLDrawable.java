package com.zenbenia.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Drawable handed to Html before its picture is loaded: it draws nothing until EsImageGetter sets
 * the bitmap and the bounds.
 */
public class EsURLDrawable extends BitmapDrawable {

    protected Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            // Drawn unscaled at the origin. The bounds only size the space Html leaves for it.
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }
}
