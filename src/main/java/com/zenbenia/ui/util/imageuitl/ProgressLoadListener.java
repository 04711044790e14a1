/*
 * Callback that receives a decoded Bitmap through update.
 */
package com.zenbenia.ui.util.imageuitl;

import android.graphics.Bitmap;

public interface ProgressLoadListener {

    void update(Bitmap bitmap);
}
