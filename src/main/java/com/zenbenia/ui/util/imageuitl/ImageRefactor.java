/*
 * Decodes bitmaps from input streams sized to a target width and height, taken from an ImageView
 * or passed in. A bounds-only decode reads the original size, the stream is rewound, and
 * calculateInSampleSize picks either a power-of-two sample size for shrinking or a matrix factor
 * for enlarging images smaller than the target.
 */
package com.zenbenia.ui.util.imageuitl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.zenbenia.data.util.EsLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageRefactor {
    private static final String TAG = "ImageRefactor";

    /**
     * 根据目标组件宽高比流压缩
     *
     * @param inputStream
     * @param view
     */
    static Bitmap resizeBitmap(InputStream inputStream, ImageView view) {
        //如果不传递组件, 则默认调用decodeStream
        if (view == null) {
            return decodeBitmap(inputStream);
        }
        // A view that has not been laid out yet reports 0 here, which leads to a full-size decode
        // below.
        int w = view.getWidth();
        int h = view.getHeight();
        return resizeBitmap(inputStream, w, h);
    }

    /**
     * 通过parm压缩流中的图片
     *
     * @param inputStream 输入流
     * @param w           压缩后的宽度
     * @param h           压缩后的高度
     * @return 压缩后的位图, 或 null
     */
    static Bitmap resizeBitmap(InputStream inputStream, int w, int h) {
        if (inputStream == null) {
            return null;
        }

        if (w == 0 || h == 0) {
            //如果尺寸属性为0
            return BitmapFactory.decodeStream(inputStream);
        }

        // The buffered stream is marked with an unlimited read limit so it can be reset after the
        // bounds pass and decoded a second time.
        InputStream is = new BufferedInputStream(inputStream);
        Bitmap bitmap;
        is.mark(Integer.MAX_VALUE);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;

        //只解码出宽高
        BitmapFactory.decodeStream(is, null, options);

        if (h <= options.outHeight && w <= options.outWidth) {
            //原始图片不小于目标尺寸, 按采样率缩小解码
            try {
                is.reset();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Here the result is a power of two of at least 1; e.g. 4000x3000 to 1000x750 gives 2
            // and decodes at 2000x1500.
            float scale = calculateInSampleSize(options.outWidth, options.outHeight, w, h);
            options.inJustDecodeBounds = false;

            //采样率必须大于等于1
            options.inSampleSize = (int) scale;
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } else {
            // 原始图片有一边小于目标尺寸, 解码后通过矩阵缩放
            try {
                is.reset();
            } catch (IOException e) {
                e.printStackTrace();
            }

            float scale = calculateInSampleSize(options.outWidth, options.outHeight, w, h);
            options.inJustDecodeBounds = false;
            // True when one side is larger than the target and the other smaller; sampling then
            // shrinks the image, and scale is reset to 1 so the matrix does not enlarge it.
            if (options.outWidth > w || options.outHeight > h) {
                //有一边超出目标尺寸, 按采样率缩小, 不再放大
                options.inSampleSize = (int) scale;
                scale = 1;
            }
            Bitmap sampledbitmap = BitmapFactory.decodeStream(is, null, options);

            if (sampledbitmap != null) {
                //根据组件的尺寸进行高宽调整, 支持放大或缩小目标图片
                Matrix matrix = new Matrix();
                // E.g. a 200x100 image for a 400x400 target gets a factor of 2 and ends up
                // 400x200, keeping its aspect ratio.
                matrix.postScale(scale, scale);

                EsLog.d(TAG, "before scale : width : " + sampledbitmap.getWidth()
                        + ", height : " + sampledbitmap.getHeight());

                bitmap = Bitmap.createBitmap(sampledbitmap, 0, 0, sampledbitmap.getWidth()
                        , sampledbitmap.getHeight(), matrix, true);

                EsLog.d(TAG, "after scale : width : " + bitmap.getWidth()
                        + ", height : " + bitmap.getHeight());

                // createBitmap can return its source when nothing changes, so the sampled bitmap
                // is recycled only when a new bitmap was produced.
                if (!sampledbitmap.isRecycled() && !sampledbitmap.equals(bitmap)) {
                    //释放sampleBitmap, 出于后续需要依靠子位图进行操作, 禁止释放bitmap
                    sampledbitmap.recycle();
                }
            } else {
                // The decoder returned null, so the caller gets null as well.
                bitmap = null;
            }
        }

        return bitmap;
    }

    /**
     * 直接从流解码图片
     *
     * @param inputStream
     * @return
     */
    static Bitmap decodeBitmap(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        return BitmapFactory.decodeStream(inputStream);
    }

    /**
     * 处理inSampleSize缩放比率, 根据原始图片和目标图片进行计算
     *
     * @param originWidth
     * @param originHeight
     * @param targetWidth
     * @param targetHeight
     * @return
     */
    private static float calculateInSampleSize(int originWidth, int originHeight, int targetWidth, int targetHeight) {
        // If both original sides fit inside the target, returns the smaller of the two enlargement
        // ratios; otherwise doubles from 1 until half of each original side, divided by the scale,
        // no longer exceeds the target.
        float scale = 1;

        if (originHeight <= targetHeight && originWidth <= targetWidth) {
            //如果原图小于目标则进行放大, 增大几倍取决于按照哪个边缩的比率小
            float wscale = (float) targetWidth / originWidth;
            float hscale = (float) targetHeight / originHeight;
            scale = wscale < hscale ? wscale : hscale;

            if (scale < 1) {
                return scale;
            }
        }

        //否则根据目标图片按2倍计算
        int halfHeight = originHeight / 2;
        int halfWeight = originWidth / 2;

        // E.g. 4000x3000 to 1000x750: at 1, 1500 > 750, so the scale doubles; at 2, 750 and 1000
        // no longer exceed, giving 2.
        while (halfHeight / scale > targetHeight // 计算出实际宽高和目标宽高的比率
                || halfWeight / scale > targetWidth) {
            scale *= 2;
        }
        return scale;
    }
}
