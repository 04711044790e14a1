/*
 * Exposes native actions to a WebView page: each @JavascriptInterface method can be called from
 * JavaScript and forwards to the ActionHandler given at construction. Most methods pass their
 * arguments straight through. The video and certificate methods pack theirs into a string map
 * keyed by name, and several entry points share one handler method, which receives the page's
 * "status" value among the keys. Android runs these methods on a WebView background thread, not
 * the main thread.
 */
package com.beldavia.app.cfmmckh.handle;

import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

public class JSHandle {
    public JSHandle(ActionHandler handler){
        this.handler = handler;
    }
    private ActionHandler handler;
    @JavascriptInterface
    public void logout(){
        handler.logout2();
    }
    @JavascriptInterface
    public void logoutRelease(){
        handler.logoutRelease2();
    }

    @JavascriptInterface
    public void video(String videoStatus,String callBack,String empId){
        // This shares connectVideo with videoConnect but puts in only status, callback and
        // queueId, with empId stored under "queueId"; the handler sees no server or signature
        // entries in this case.
        Map<String,String> map = new HashMap<>();
        map.put("status",videoStatus);
        map.put("callback",callBack);
        map.put("queueId",empId);
        handler.connectVideo(map);
    }
    @JavascriptInterface
    public void videoConnect(String videoStatus,String callBack,String serverIp,String serverPort,String agentName,String hallbuinessNum,String appId,String timeStamp,String signStr,String priority){
        // Keys mostly follow the parameter names, but videoStatus and callBack go in as "status"
        // and "callback". These key strings are what connectVideo receives, so renaming one here
        // changes what the handler finds.
        Map<String,String> map = new HashMap<>();
        map.put("status",videoStatus);
        map.put("callback",callBack);
        map.put("serverIp",serverIp);
        map.put("serverPort",serverPort);
        map.put("agentName",agentName);
        map.put("hallbuinessNum",hallbuinessNum);
        map.put("appId",appId);
        map.put("timeStamp",timeStamp);
        map.put("signStr",signStr);
        map.put("priority",priority);
        handler.connectVideo(map);
    }
    @JavascriptInterface
    public void qrCode(String callBack){
        handler.scanQrCode(callBack);
    }
    @JavascriptInterface
    public void savePrivatePolicy(String fileName,String content){
        handler.savePrivatePolicy2(fileName,content);
    }
    @JavascriptInterface
    public void getPrivatePolicy(String fileName,String callback){
        handler.getPrivatePolicy2(fileName,callback );
    }
    @JavascriptInterface
    public void updateApp(String versionUrl,String version){
        handler.updateApp2(versionUrl,version);
    }
    @JavascriptInterface
    public void refresh(){
        handler.refresh2();
    }
    @JavascriptInterface
    public void exitAndCall(String serverNumber){
        handler.exitAndCall2(serverNumber);
    }
    @JavascriptInterface
    public void skipIntent(){
        handler.skipIntent2();
    }
    @JavascriptInterface
    public void takePic(String callBack,String imgWidth,String imgHeight,String imgName){
        // Sizes arrive as strings and are parsed as doubles, then truncated toward zero, so
        // "640.9" becomes 640. A null or non-numeric string throws here, before the handler is
        // called.
        double imgW =  Double.parseDouble(imgWidth);
        double imgH =  Double.parseDouble(imgHeight);
        handler.takePic2(callBack, (int) imgW,  (int) imgH, imgName) ;
    }
    @JavascriptInterface
    public void saveFile(String content,String fileName,String callBack){
        handler.saveFile2(content, fileName, callBack);
    }

    @JavascriptInterface
    public void clearCache(){
        handler.clearCache2();
    }
    @JavascriptInterface
    public void initAPP(){
        handler.initApp();
    }
    @JavascriptInterface
    public void getAppVersion(String callback){
        handler.getAppVersion2(callback);
    }
    @JavascriptInterface
    public void getAppSystemInfo(String callback){
        handler.getAppSystemInfo2(callback);
    }

    @JavascriptInterface
    public void checkNet(String callBack){
        handler.checkNet2(callBack);
    }

    @JavascriptInterface
    public void certCheck(String num,String callBack,String snNumber){
        // The four cert methods all call handleCert with num under "status" and differ only in
        // their extra keys: sn for check; sn and cert for save; sn, text and password for sign;
        // password alone for certPassword.
        Map<String,String> map = new HashMap<>();
        map.put("status",num);
        map.put("callback",callBack);
        map.put("sn",snNumber);
        handler.handleCert(map);
    }
    @JavascriptInterface
    public void certSave(String num,String callBack,String snNumber,String cert){
        Map<String,String> map = new HashMap<>();
        map.put("status",num);
        map.put("callback",callBack);
        map.put("sn",snNumber);
        map.put("cert",cert);
        handler.handleCert(map);
    }
    @JavascriptInterface
    public void certSign(String num,String callBack,String snNumber,String text,String password){
        Map<String,String> map = new HashMap<>();
        map.put("status",num);
        map.put("callback",callBack);
        map.put("sn",snNumber);
        map.put("text",text);
        map.put("password",password);
        handler.handleCert(map);
    }
    @JavascriptInterface
    public void certPassword(String num,String callBack,String password){
        Map<String,String> map = new HashMap<>();
        map.put("status",num);
        map.put("callback",callBack);
        map.put("password",password);
        handler.handleCert(map);
    }
    /**
     * This is the native side of the bridge. Each method serves one or more JSHandle entry points,
     * and its callback parameters carry a name supplied by the page.
     */
    public interface ActionHandler{
        void logout2();
        void logoutRelease2();
        void connectVideo(Map<String,String> paramMap);
        void scanQrCode(String callback);
        void handleCert(Map<String,String> paramMap);
        void savePrivatePolicy2(String originKey,String orgin);
        void getPrivatePolicy2(String keyInSp,String key);
        void updateApp2(String versionUrl,String versionCode);
        void refresh2();
        void exitAndCall2(String tel);
        void skipIntent2();
        void takePic2(String callback,int width,int height,String fileName);
        void saveFile2(String b64,String filePath,String callback);
        void clearCache2();
        void initApp();
        void getAppVersion2(String callback);
        void getAppSystemInfo2(String callback);
        void checkNet2(String callback);
    }
}
