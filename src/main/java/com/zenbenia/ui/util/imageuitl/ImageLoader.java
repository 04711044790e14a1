package com.zenbenia.ui.util.imageuitl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.zenbenia.data.util.EsLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from URLs on a background pool, fits them to the target view (ImageRefactor),
 * keeps them in ImageCache and hands each bitmap to its listener on the main thread.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    /**
     * Milliseconds, used for both the connect and read timeouts.
     */
    private static final int TIMEOUT = 10000;

    private static volatile ImageLoader sInstance;

    private final ImageCache mImageCache = new ImageCache();
    /**
     * At most three downloads run at once. Further requests wait in the queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        // volatile on sInstance makes this double-checked creation publish a fully built loader.
        if (sInstance == null) {
            synchronized (ImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoader();
                }
            }
        }
        return sInstance;
    }

    private ImageLoader() {
    }

    public void loadImage(String url, ProgressLoadListener listener) {
        loadImage(url, null, listener);
    }

    public void loadImage(final String url, final ImageView view, final ProgressLoadListener listener) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Bitmap cached = mImageCache.getCache(url);
        // A recycled bitmap in the cache counts as a miss and is downloaded again.
        if (cached != null && !cached.isRecycled()) {
            // Cache hits are posted too, so the listener always runs later on the main thread,
            // never inline.
            deliver(cached, listener);
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = download(url, view);
                // On failure the listener is never called.
                if (bitmap != null) {
                    mImageCache.addBitmap(url, bitmap);
                    deliver(bitmap, listener);
                }
            }
        });
    }

    /**
     * The listener may be null. The bitmap has already been cached by then.
     */
    private void deliver(final Bitmap bitmap, final ProgressLoadListener listener) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.update(bitmap);
            }
        });
    }

    private Bitmap download(String url, ImageView view) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoInput(true);
            connection.connect();
            // Any status other than 200 gives null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                EsLog.d(TAG, "load image failed: " + url + " code " + connection.getResponseCode());
                return null;
            }
            InputStream inputStream = connection.getInputStream();
            try {
                // Decoding finishes before the stream closes. view is passed through and may be
                // null.
                return ImageRefactor.resizeBitmap(inputStream, view);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            EsLog.d(TAG, "load image failed: " + url + " " + e);
            return null;
        } finally {
            // Runs on every path, including the early return and exceptions.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
