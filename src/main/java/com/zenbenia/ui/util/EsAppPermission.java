/*
 * Checks and requests runtime permissions for one context and reacts to denials with dialogs.
 * Requests go to the system under small integer codes. The hosting activity must pass its
 * permission results to onRequestPermissionsResult, which maps each code to a follow-up: a
 * settings dialog, a repeated request, or closing the app through EsAppManager. Dialogs built with
 * EsCustomDialog send the user to this app's details page or its overlay settings page. Several
 * methods cast the context to Activity, so it must be one for requests and settings pages.
 */
package com.zenbenia.ui.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.zenbenia.data.util.EsRomUtil;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dialog.EsCustomDialog;

public class EsAppPermission {

    /**
     * Request codes passed to the system. onRequestPermissionsResult tells answers apart only by
     * these values, so each must stay distinct.
     */
    private static final int PERMISSION_STORAGE_KEY = 1;
    private static final int PERMISSION_SYSTEM_ALERT_KEY = 2;
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 3;
    private static final int PERMISSION_READ_PHONE_STATE = 4;
    private static final int PERMISSION_ACCESS_FINE_LOCATION = 5;

    /**
     * The most recently built dialog. Each method that shows a dialog overwrites this field, and
     * the confirm listeners dismiss through it.
     */
    private EsCustomDialog mDialog;
    private Context mContext;

    /**
     * The context is kept for the object's lifetime and cast to Activity by the request and
     * settings methods.
     */
    public EsAppPermission(Context context) {
        mContext = context;
    }

    /**
     * 检查电话权限
     */
    public boolean getPhoneStatePermission() {
        return getPermission(PERMISSION_READ_PHONE_STATE);
    }

    /**
     * 电话权限请求
     */
    public void requestPhoneStatePermission() {
        // Asks only when the permission is not yet granted. The answer comes back later under
        // PERMISSION_READ_PHONE_STATE.
        if (!getPhoneStatePermission()) {
            String[] requestPermission = {Manifest.permission.READ_PHONE_STATE};
            ActivityCompat.requestPermissions((Activity) mContext,
                    requestPermission,
                    PERMISSION_READ_PHONE_STATE);
        }
    }

    public boolean getAlertPermission() {
        return getPermission(PERMISSION_SYSTEM_ALERT_KEY);
    }

    /**
     * Does nothing if fine location is already granted. Otherwise it asks for fine and coarse
     * location together.
     */
    public void checkLoactionPermission() {
        if (!getLocationPermission()) {
            checkAccessFineLocationBySystem();
        }
    }


    /**
     * Only the first grant result is read. An empty array leads to no action for any code, and
     * codes not listed here are ignored.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_STORAGE_KEY) {
            // A storage denial opens the explanation dialog that leads to the settings page.
            if (grantResults.length > 0
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                checkWriteStorageByActivity();
            }
        } else if (requestCode == PERMISSION_SYSTEM_ALERT_KEY) {
            if (grantResults.length > 0
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                checkSystemAlterByActivity();
            }
        }
        else if (requestCode == PERMISSION_READ_PHONE_STATE){

            // Phone state is treated as required. A denial that can still be asked again exits the
            // app, while a blocked one offers settings or exit.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                // 如果dialog设置了"不再显示"，那么下次请求权限时的dialog
                // ActivityCompat.shouldShowRequestPermissionRationale返回false
                // 直接跳转去设置界面
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,   Manifest.permission.READ_PHONE_STATE)) {
                    goToSystemSettingPage();
                } else {
                    closeApp();
                }
            }
        }
        else if (requestCode == PERMISSION_ACCESS_FINE_LOCATION) {
            // Only grantResults[0] is read, which is fine location because
            // checkAccessFineLocationBySystem lists it first. A grant of coarse location alone
            // still counts as a denial.
            if (grantResults.length > 0
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    goToSystemSettingPage();
                } else {
                    // While the user can still be asked, a denial simply asks again. This repeats
                    // until the user grants the permission or blocks the request.
                    checkAccessFineLocationBySystem();
                }
            }
        }
    }

    /**
     * Offers two ways out: open this app's details settings page or exit the app. No choice keeps
     * the app running without the permission.
     */
    public void goToSystemSettingPage() {
        mDialog = EsCustomDialog.create(mContext);
        mDialog.setConfirm(mContext.getString(R.string.es_permission_dialog_setting))
                .setTitle(mContext.getString(R.string.es_permission_dialog_setting_title))
                .setCancel(mContext.getString(R.string.es_permission_dialog_close_app))
                .setContent(mContext.getString(R.string.es_permission_dialog_login_tip))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // The package: URI targets this app's entry. The result comes back through
                        // the activity's onActivityResult under PERMISSION_SYSTEM_ALERT_KEY, not
                        // through onRequestPermissionsResult.
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + mContext.getPackageName()));
                        ((Activity) mContext).startActivityForResult(intent, PERMISSION_SYSTEM_ALERT_KEY);
                    }

                    @Override
                    public void onCancel() {
                        closeApp();
                    }
                }).show();
    }


    /**
     * Requests fine and coarse location in one system dialog, fine first. The answer is handled
     * under PERMISSION_ACCESS_FINE_LOCATION.
     */
    private void checkAccessFineLocationBySystem() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        ActivityCompat.requestPermissions((Activity) mContext, permissions,
                PERMISSION_ACCESS_FINE_LOCATION);
    }


    /**
     * Shown after a storage denial. Cancel exits the app.
     */
    private void checkWriteStorageByActivity() {
        mDialog = EsCustomDialog.create(mContext);
        mDialog.setConfirm(mContext.getString(R.string.es_permission_dialog_setting))
                .setTitle(mContext.getString(R.string.es_permission_dialog_setting_title))
                .setCancel(mContext.getString(R.string.es_permission_dialog_close_app))
                .setContent(mContext.getString(R.string.es_permission_storage_tip))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // Re-checks at click time, so if the permission was granted in the
                        // meantime, confirm opens no settings page.
                        if (ActivityCompat.checkSelfPermission(mContext,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Dismissed before leaving, so the dialog is not still up when the
                            // user returns from settings.
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }

                            Intent intent = new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + mContext.getPackageName()));
                            ((Activity) mContext).startActivityForResult(intent, PERMISSION_SYSTEM_ALERT_KEY);
                        }
                    }

                    @Override
                    public void onCancel() {
                        closeApp();
                    }
                }).show();
    }

    //<editor-fold desc="checkSystemAlterByActivity() 系统弹框权限">
    public void checkSystemAlterByActivity() {
        // The tip text differs on MIUI, as told apart by EsRomUtil.isMiui(). Both variants use the
        // same buttons.
        String tipStr = EsRomUtil.isMiui() ?
                mContext.getString(R.string.es_permission_system_alert_tip_miui) :
                mContext.getString(R.string.es_permission_system_alert_tip);
        mDialog = EsCustomDialog.create(mContext);
        mDialog.setContent(tipStr)
                .setTitle(mContext.getString(R.string.es_permission_dialog_setting_title))
                .setConfirm(mContext.getString(R.string.es_permission_dialog_setting))
                .setCancel(mContext.getString(R.string.es_cancel))
                .setSubTitle(mContext.getString(R.string.es_permission_dialog_how_setting))
                .setClickSubTitleListener(new EsCustomDialog.EsDialogClickSubTitleListener() {
                    @Override
                    public void onClick() { // 打开权限说明网页
                        // Opens the page from EsWebUrlData in whichever app handles ACTION_VIEW
                        // for that URI.
                        Uri uri = Uri.parse(EsWebUrlData.getAuthorityUrl(mContext));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    }
                })
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() { // 打开 设置页面
                        if (ActivityCompat.checkSelfPermission(mContext,
                                Manifest.permission.SYSTEM_ALERT_WINDOW)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            // ACTION_MANAGE_OVERLAY_PERMISSION with the package URI opens the
                            // overlay switch for this app. The result returns under
                            // PERMISSION_SYSTEM_ALERT_KEY.
                            Intent intent = new Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + mContext.getPackageName()));
                            ((Activity) mContext).startActivityForResult(intent, PERMISSION_SYSTEM_ALERT_KEY);
                        }
                    }

                    // Cancel here keeps the app running, unlike the other dialogs, where cancel
                    // exits.
                    @Override
                    public void onCancel() {

                    }
                }).show();
    }
    //</editor-fold>


    private boolean getPermission(int permission_type) {
        // Starts at true, so a type without its own branch, such as PERMISSION_STORAGE_KEY, is
        // reported as granted.
        boolean result = true;
        if (permission_type == PERMISSION_SYSTEM_ALERT_KEY) {
            // Below API 25 (N_MR1) no check is made and overlay permission is reported as granted.
            // From API 25 on, Settings.canDrawOverlays decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                result = Settings.canDrawOverlays(mContext);
            }
        } else if (permission_type == PERMISSION_READ_PHONE_STATE){

            result = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED;

        }
        return result;
    }

    /**
     * Only fine location is checked, so a user who granted coarse location alone is reported as
     * lacking the permission.
     */
    public boolean getLocationPermission() {
        return ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Exits the whole process through EsAppManager.AppExit, which finishes only the activities
     * registered there.
     */
    private void closeApp() {
        // 不同意 关闭应用
        EsAppManager.getAppManager().AppExit(mContext);
    }
}
