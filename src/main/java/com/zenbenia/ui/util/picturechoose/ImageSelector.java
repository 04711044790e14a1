package com.zenbenia.ui.util.picturechoose;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the device's gallery: show() opens the system picker for up to maxCount
 * images, getImagePaths() turns the picker's result into file paths.
 */
public class ImageSelector {

    /** A chooser that returns file paths directly puts them under this extra. */
    public static final String SELECT_RESULT = "select_result";

    /**
     * Application context from the last show() call, used to resolve content URIs in
     * getImagePaths.
     */
    private static Context sContext;

    public static void show(Activity activity, int requestCode, int maxCount) {
        // The application context rather than the activity, so this static field does not hold the
        // activity.
        sContext = activity.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // maxCount only chooses single or multiple selection. The number itself is not passed to
        // the picker.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<String> getImagePaths(Intent data) {
        if (data == null) {
            // Null only without a result intent. Otherwise a list, which may be empty.
            return null;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(SELECT_RESULT);
        if (paths != null) {
            return paths;
        }
        paths = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // Several picks come as ClipData. A single pick may come only as getData.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                addPath(paths, clipData.getItemAt(i).getUri());
            }
        } else {
            addPath(paths, data.getData());
        }
        return paths;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        // file URIs already hold the path. Without a context from show(), the URI path is used as
        // it stands.
        if ("file".equals(uri.getScheme()) || sContext == null) {
            paths.add(uri.getPath());
            return;
        }
        String path = null;
        Cursor cursor = sContext.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // Falls back to the URI path when the media store gives no DATA value.
        paths.add(path != null ? path : uri.getPath());
    }
}
