package com.beldavia.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 开户所需权限的检查与申请：申请的 requestCode 为 600，设置页返回的 requestCode 为 601
 */
public class PermissionsChecker {
    /**
     * The permissions the account-opening flow checks and requests. checkPermissions asks only for
     * the ones still denied, in this order.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * The activity's own result callbacks must match these codes. 600 arrives in the permission
     * result callback, and 601 in onActivityResult after the settings page closes.
     */
    private static final int REQUEST_PERMISSIONS = 600;
    private static final int REQUEST_SETTINGS = 601;
    private final Activity activity;

    public PermissionsChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * 缺少任一权限时返回 true
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission. An empty argument list returns false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 申请尚未获得的权限
     */
    public void checkPermissions(String... permissions) {
        // Granted permissions are never asked for again. When nothing is lacking, no request is
        // sent and no permission result arrives.
        List<String> lacking = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                lacking.add(permission);
            }
        }
        if (!lacking.isEmpty()) {
            ActivityCompat.requestPermissions(activity, lacking.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    /**
     * 打开本应用的设置页，让用户手动授权
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI opens this app's own details page rather than the general settings
        // list.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_SETTINGS);
    }
}
