package com.zenbenia.estar;

import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.util.AppInfoUtils;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsRomUtil;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.util.EsLanguageHelper;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Estar Application
 */
public class EsApplication extends Application {

    private static final String TAG = "EsApplication";

    @Override
    public void onCreate() {
        // Security check runs first so nothing else initialises on a failing device.
        super.onCreate();
        // app安全性检查
        appSecurityCheck(getPackageName());

        // 初始化UI模块
        EsUIApi.initUI(this);

        // 初始化数据模块
        int ret = EsDataApi.init(this, getString(R.string.es_config_package_no_str));

        // A non-zero init result is only logged, and startup continues.
        if (ret != 0) {
            EsLog.e(TAG, "estar sdk init fail, ret = " + ret);
        }

        // 设置场景标签，以便查看分析
        if (EsUIApi.isDebug(this)) {
            // Tags the crash reports with a test or production scene, based on the debug flag.
            CrashReport.setUserSceneTag(this, 200801);// 设置测试环境标签
        } else {
            CrashReport.setUserSceneTag(this, 200802);// 设置生产环境标签
        }
    }

    /**
     * Throws to abort startup on a rooted device, a detected hook, or a signature mismatch. Checks
     * run in that order.
     */
    private void appSecurityCheck(String packageName) {
        // root检测
        boolean isRoot = EsRomUtil.isRoot();
        if (isRoot) {
            throw new RuntimeException("该手机已被root，存在安全隐患");
        }
        // hook检测
        boolean isHook = EsRomUtil.isHook(this);
        if (isHook) {
            throw new RuntimeException("该手机已被hook，存在安全隐患");
        }
        // 签名检测
        Signature[] signatures = AppInfoUtils.getSignatures(this, packageName);
        String signMd5 = "";
        if (signatures != null && signatures.length > 0) {
            signMd5 = AppInfoUtils.getSignatureString(signatures[0], "MD5");
        }
        boolean isSecurity = AppInfoUtils.checkSignature(signMd5);
        if(!isSecurity) {
            throw new RuntimeException("应用签名不匹配，存在篡改风险");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the stored language before anything uses resources.
        EsLanguageHelper.setDefaultLanguage();
        EsLanguageHelper.mNewLanguageType = EsLanguageHelper.getFavoriteLanguage(base);
        super.attachBaseContext(EsLanguageHelper.attachBaseContext(base, EsLanguageHelper.mNewLanguageType));
    }
}
