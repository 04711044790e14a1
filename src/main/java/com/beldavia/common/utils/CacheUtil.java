package com.beldavia.common.utils;

import android.content.Context;

import java.io.File;

/**
 * WebView 缓存
 */
public class CacheUtil {

    /**
     * getDir creates the directory when it is absent, so the returned path exists after the call.
     */
    public static String getAppCacheDir(Context context) {
        return context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
    }

    /**
     * 清除 WebView 的缓存目录与应用缓存
     */
    public static void clearWebViewCache(Context context, String cacheDir) {
        // A null cacheDir skips the WebView directory. The app cache directory is emptied either
        // way.
        if (cacheDir != null) {
            deleteFile(new File(cacheDir));
        }
        deleteFile(context.getCacheDir());
    }

    /**
     * Children go before their parent because a non-empty directory cannot be deleted. The given
     * directory itself is kept; only its contents go.
     */
    private static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteFile(child);
                }
                child.delete();
            }
        }
    }
}
