/*
 * Decides whether an update should be offered or forced by comparing the server version info from
 * EsDataApi with the installed version, and shows the matching dialog. The constructor does all
 * comparisons once and stores two flags through EsSPHelper. startFirstUpdate shows the
 * release-notes dialog once per new version. startUpdate shows the update prompt whenever the
 * installed version is older.
 */
package com.zenbenia.ui.util;

import android.app.Activity;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.VersionInfo;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.dialog.EsCusUpdateDialog;
import com.zenbenia.ui.dialog.EsCustomDialog;

import org.greenrobot.eventbus.EventBus;

public class EsAppUpdate  {

    private Activity mActivity;
    private VersionInfo mVersionInfo;
    private String mVersionCode;
    private String mUpdateContentStr;
    private String mLocalVersionCode;
    private boolean mNeedForceUpdate;
    private boolean mIsVersionLower;

    /**
     * Reads the version info as soon as the object is built, so the flags reflect what EsDataApi
     * holds at that moment. A null activity leaves mActivity null.
     */
    public EsAppUpdate(Activity activity) {
        if (activity != null) {
            mActivity = activity;
        }
        mVersionInfo = EsDataApi.getVersionUpdateInfo();
        mVersionCode = mVersionInfo.getCurVersion();
        mUpdateContentStr = mVersionInfo.getUpdateInfo();

        // 本地版本号是否低于最新版本
        mLocalVersionCode = EsUIApi.getVersion(mActivity);

        // True only when the server's current version is strictly newer than the installed one.
        mIsVersionLower = compareVersion(mVersionCode, mLocalVersionCode);
        EsSPHelper.setIsVersionLower(mActivity, mIsVersionLower);

        // With base "2.0", installed "1.5" makes compareVersion true and forces an update.
        // Installed "2.0" is forced by the string equality. Installed "2.0.0" is neither newer by
        // comparison nor equal as a string, so it is not forced.
        String baseVersion = mVersionInfo.getBaseVersion();
        // 本地版本不高于baseVersion时需要强制更新
        mNeedForceUpdate = compareVersion(baseVersion, mLocalVersionCode) ||
                mLocalVersionCode.equals(baseVersion);
        // Compares with the version last noticed, which startFirstUpdate stores. This only ever
        // sets the flag to true.
        if (compareVersion(mVersionCode, EsSPHelper.getVersionCode(mActivity))) {
            EsSPHelper.setIsNeedUpdateNotice(mActivity, true);
        }
    }

    public boolean isNeedForceUpdate() {
        return mNeedForceUpdate;
    }

    public boolean startFirstUpdate(EsCusUpdateDialog.UpdateDialogListener dialogListener) {

        if (mVersionInfo == null) {
            return false;
        }

        //检查最新版本是否大于 上次提示的版本，大于则提示用户更新并更新本地版本
        if (compareVersion(mVersionCode, EsSPHelper.getVersionCode(mActivity))) {
            // With stored "1.0" and server "1.1", the dialog shows and "1.1" is stored. The next
            // call then compares "1.1" with "1.1" and returns false.
            showNoticeDialog(dialogListener);
            EsSPHelper.setVersionCode(mActivity, mVersionCode);
            return true;
        }

        return false;
    }

    public void startUpdate() {
        if (mVersionInfo == null) {
            return;
        }

        //检查是否是最新版本
        if (mIsVersionLower) {
            // Subscribers are notified through the default EventBus before the prompt appears.
            EventBus.getDefault().post(new EsEventMessage(11, 27));
            showUpdateDialog();
        }
    }

    //更新提示框
    private void showUpdateDialog() {
        final EsCustomDialog dialog = EsCustomDialog.create(mActivity);
        dialog.setTitle(mActivity.getString(R.string.es_base_view_tips)).
                setContent(mActivity.getString(R.string.es_custom_update_dialog_is_need_update_new_version)).
                setConfirm(mActivity.getString(R.string.es_base_view_confirm)).
                setCancel(mActivity.getString(R.string.es_base_view_cancel)).
                setCancelable(false).
                setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        //转到 应用更新界面
                        EsUIApi.startAPPUpdateActivity();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                }).show();
    }

    //提示框 更新通知
    private void showNoticeDialog(EsCusUpdateDialog.UpdateDialogListener dialogListener) {
        //构造对话框
        EsCusUpdateDialog dialog = new EsCusUpdateDialog(mActivity, mVersionCode, mUpdateContentStr,dialogListener);
        // Touches outside the dialog do not close it, so the user leaves through the dialog's own
        // listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Returns true only if version is strictly greater than localVersion, comparing dot-separated
     * parts as integers from the left. "1.10.0" against "1.9.5" compares 1 with 1, then 10 with 9,
     * and returns true. Only as many parts as the shorter string has are compared, so "1.2.1"
     * against "1.2" is false. Any non-numeric part among those compared also gives false.
     */
    public static boolean compareVersion(String version, String localVersion) {

        // A missing version never counts as newer, while a missing local version makes any
        // non-empty version count as newer.
        if (version == null || version.isEmpty()) {
            return false;
        }
        if ((localVersion == null || localVersion.isEmpty())) {
            return true;
        }
        String[] versionArray = version.split("\\.");//注意此处为正则匹配，不能用"."；
        String[] localVersionArray = localVersion.split("\\.");
        int versionMinLength = Math.min(versionArray.length, localVersionArray.length);//取最小长度值
        int diff = 0;
        for (int i = 0; i < versionMinLength; i++) {

            try {

                diff = Integer.compare(Integer.parseInt(versionArray[i]), Integer.parseInt(localVersionArray[i]));//比较数字大小

            } catch (NumberFormatException e) {

                return false;
            }
            if (diff > 0) {
                return true;
            } else if (diff < 0) {
                return false;
            }
        }

        return false;
    }

}
