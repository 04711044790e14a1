package com.beldavia.app.sjkh.handle;

import android.content.Context;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 页面的 "jtoJHandle" 对象：页面调用的每个方法交给 wvClientClickListener 处理
 */
public class JtoJHandle {
    private final Context context;
    /**
     * Must be set before the page calls any method, since every bridge method dereferences it.
     */
    private wvClientClickListener listener;

    public JtoJHandle(Context context) {
        this.context = context;
    }

    public void setWvClientClickListener(wvClientClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each method mirrors a page-facing method below with the same arguments. The two
     * wvHasClickEnvent overloads differ by Java type, int or map.
     */
    public interface wvClientClickListener {
        void complete();

        void closeBg();

        void uploadLog();

        void saveUser(String userName, String passWord);

        void closeSJKH();

        void witeMobile(String mobileNo);

        void wvHasClickEnvent(int checkCode);

        void wvHasClickEnvent(Map<String, String> map);

        void checkAppVersion(String callback);

        void clearCookie();

        void getRegistMobileNo();

        void getNetInfo(String callback);

        void getMacAddress();

        void getUser(String callBack);

        void getSysInfo();

        void QRCodeScanner();

        void syncOpenInfo(String result, String idNo, String clientName, String mobiletelephone,
                          String bankAccount, String source, String timestamp);

        void takePictures(String descStr, String attach);

        void takePictures(String pictureNo, String descStr, String attach);
    }

    @JavascriptInterface
    public void complete() {
        listener.complete();
    }

    @JavascriptInterface
    public void closeBg() {
        listener.closeBg();
    }

    @JavascriptInterface
    public void uploadLog() {
        listener.uploadLog();
    }

    @JavascriptInterface
    public void saveUser(String userName, String passWord) {
        listener.saveUser(userName, passWord);
    }

    @JavascriptInterface
    public void closeSJKH() {
        listener.closeSJKH();
    }

    @JavascriptInterface
    public void witeMobile(String mobileNo) {
        listener.witeMobile(mobileNo);
    }

    /**
     * 视频与证书操作：页面传一个 JSON 对象，如 {"type":"3","userId":"1","roomId":"2",...}
     */
    @JavascriptInterface
    public void wvHasClickEnvent(String json) {
        // Values are taken with optString. A nested object arrives as its JSON text, and a number
        // arrives as its decimal text.
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            // Input that is not JSON is logged and dropped, and the listener is not called.
            com.beldavia.app.sjkh.common.LogUtils.log("wvHasClickEnvent 参数不是 JSON：" + json);
            return;
        }
        listener.wvHasClickEnvent(map);
    }

    @JavascriptInterface
    public void checkAppVersion(String callback) {
        listener.checkAppVersion(callback);
    }

    @JavascriptInterface
    public void clearCookie() {
        listener.clearCookie();
    }

    @JavascriptInterface
    public void getRegistMobileNo() {
        listener.getRegistMobileNo();
    }

    @JavascriptInterface
    public void getNetInfo(String callback) {
        listener.getNetInfo(callback);
    }

    @JavascriptInterface
    public void getMacAddress() {
        listener.getMacAddress();
    }

    @JavascriptInterface
    public void getUser(String callBack) {
        listener.getUser(callBack);
    }

    @JavascriptInterface
    public void getSysInfo() {
        listener.getSysInfo();
    }

    @JavascriptInterface
    public void QRCodeScanner() {
        listener.QRCodeScanner();
    }

    /**
     * Forwarded unchanged in the page's order. Any argument may be null if the page omits it.
     */
    @JavascriptInterface
    public void syncOpenInfo(String result, String idNo, String clientName, String mobiletelephone,
                             String bankAccount, String source, String timestamp) {
        listener.syncOpenInfo(result, idNo, clientName, mobiletelephone, bankAccount, source, timestamp);
    }

    /**
     * The page reaches the two takePictures overloads by argument count: two or three.
     */
    @JavascriptInterface
    public void takePictures(String descStr, String attach) {
        listener.takePictures(descStr, attach);
    }

    @JavascriptInterface
    public void takePictures(String pictureNo, String descStr, String attach) {
        listener.takePictures(pictureNo, descStr, attach);
    }
}
