package com.beldavia.picture.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 照片压缩与编码
 */
public class ImageUtil {

    /**
     * 把 jpg 缩放到 width x height 之内，压缩到 maxKb 千字节以内，返回 base64；读不出图片时返回空串
     */
    public static String encodeImage(File file, int width, int height, int maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Picks the largest power of two that keeps the decoded image at least width by height,
        // using the bounds alone. For example, 4000x3000 into 800x600 gives sample 4, which
        // decodes at 1000x750. A width or height of 0 turns off both the sampling and the scaling.
        int sample = 1;
        while (width > 0 && height > 0
                && (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return "";
        }
        // Exact fit that keeps the aspect ratio. 1000x750 into 800x600 gives scale 0.8, so
        // 800x600. Each side is kept at 1 pixel or more.
        if (width > 0 && height > 0 && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality drops by 10 from 90 until the JPEG fits within maxKb*1024 bytes. At 10 the
        // result is returned even if it is still larger. A maxKb of 0 or less keeps quality 90.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxKb > 0 && out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
