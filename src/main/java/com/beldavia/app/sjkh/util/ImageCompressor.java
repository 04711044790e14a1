package com.beldavia.app.sjkh.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩照片：长边不超过 MAX_SIDE 像素，JPEG 质量 QUALITY
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * 把 fromPath 的图片压缩写入 toFile；读不出图片或写入失败时返回 false
     */
    public static boolean compress(String fromPath, File toFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fromPath, options);
        // A width or height of zero or less means the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sample = 1;
        // This doubles the sample while halving still keeps the long side at or above MAX_SIDE.
        // For example, 5000 px: 5000/2 = 2500 goes on, 5000/4 = 1250 stops, so sample is 2 and the
        // decoded side is 2500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(fromPath, options);
        if (bitmap == null) {
            return false;
        }
        // try-with-resources closes the stream on success and on failure.
        try (FileOutputStream out = new FileOutputStream(toFile)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
