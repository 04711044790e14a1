/*
 * In-memory LRU bitmap cache bounded to one eighth of the VM's maximum heap, measured in
 * kilobytes. Uri keys are turned into strings with String.valueOf, so the name and Uri overloads
 * share one key space and a null Uri becomes the key "null".
 */
package com.zenbenia.ui.util.imageuitl;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

public class ImageCache {
    private LruCache<String, Bitmap> mCache;

    public ImageCache() {
        //获取最大的运行内存
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        //用最大内存的1/8来存储图片
        int cacheSize = maxMemory / 8;
        mCache = new LruCache<String, Bitmap>(cacheSize) {
            // Returning kilobytes keeps entry sizes in the same unit as cacheSize; without it each
            // bitmap would count as 1 and the limit would be an entry count.
            @Override
            protected int sizeOf(String key, Bitmap value) {
                //重写此方法来衡量每张图片的大小，单位是kb，默认返回图片数量
                return value.getByteCount() / 1024;
            }

            @Override
            protected void entryRemoved(boolean evicted, String key,
                                        Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    void addBitmap(String name, Bitmap bitmap) {
        mCache.put(name, bitmap);
    }

    void addBitmap(Uri uri, Bitmap bitmap) {
        mCache.put(String.valueOf(uri), bitmap);
    }

    Bitmap getCache(String name) {
        return mCache.get(name);
    }

    void removeCache(String name) {
        mCache.remove(name);
    }

    Bitmap getCache(Uri uri) {
        return mCache.get(String.valueOf(uri));
    }

    /**
     * Removes every entry; the bitmaps themselves are not recycled here.
     */
    void clearCache() {
        mCache.evictAll();
    }
}
