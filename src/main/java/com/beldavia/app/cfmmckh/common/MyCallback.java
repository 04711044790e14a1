/*
 * Turns video SDK events into JavaScript calls: each event is logged, then sent to the page as
 * callbackName(code, payload) through the shared MyHandle. getInstance builds one shared instance,
 * and setCallbackName must be called before any event arrives, because every script starts with
 * that name. Codes are 0 login, 1 queue query, 2 queue leave, 3 call, 4 not queued, 5 room
 * entered, 6 video start, 7 video end and 8 error. Payloads are written as JSON text so they read
 * as literals in the script.
 */
package com.beldavia.app.cfmmckh.common;

import android.content.Context;
import android.util.Log;

import com.beldavia.common.handle.MyHandle;
import com.beldavia.common.utils.WriteLogFile;
import com.beldavia.video.common.VideoCallback;
import com.beldavia.video.common.VideoType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.Map;

/**
 *
 * 回调
 */
public class MyCallback implements VideoCallback {
    private String callbackName;
    private static MyCallback callback;
    private static Context activity;
    private static MyHandle myHandle ;
    private MyCallback(){
    }
    /**
     * Only the first call stores its Context and fetches MyHandle; later calls return the same
     * instance and ignore their argument.
     */
    public static MyCallback getInstance(Context activity){
        if (callback == null ){
            MyCallback.activity = activity;
            callback = new MyCallback();
            myHandle = MyHandle.getMyHandle();
        }
        return callback;
    }


    @Override
    public void login(int loginStatus) {
        // loginStatus goes in unquoted as a number; 0 is logged as success and any other value as
        // a timeout.
        myHandle.callJSFunc(callbackName +"(0,"+loginStatus+")");
        WriteLogFile.witeLog(loginStatus == 0?"视频服务器登录成功":"视频服务器登录超时");
    }

    @Override
    public void callVideo(int startStatus) {
        WriteLogFile.witeLog("视频呼叫状态： "+startStatus);
        myHandle.callJSFunc(callbackName +"(3,'')");
    }

    @Override
    public void queue(Map<String, Object> map) {
        Log.e("video","队列回调："+map.toString());
        // The map must hold an Integer under "type". The three checks are separate ifs, so a type
        // matching none of them sends nothing to the page.
        int queueStatus = (int) map.get("type");
        Gson gson = new Gson();
        if(queueStatus == VideoType.QUEUE_QUARY){
            WriteLogFile.witeLog("视频队列查询：  "+map.toString());
            myHandle.callJSFunc(callbackName +"(1,"+gson.toJson(map) +")");
        }
        if(queueStatus == VideoType.QUEUE_LEAVE){
            WriteLogFile.witeLog("退出视频队列  ");
            myHandle.callJSFunc(callbackName +"(2,"+gson.toJson(map) +")");
        }
        if(queueStatus == VideoType.QUEUE_NO){
            WriteLogFile.witeLog("未进行排队  ");
            myHandle.callJSFunc(callbackName +"(4,"+gson.toJson(map) +")");
        }
    }

    /**
     * 开始视频--->6
     * 进入房间-->5
     * 结束视频--> 7
     *
     * @param videoStatus
     * @param videoMap
     */
    @Override
    public void video(int videoStatus, Map<String, Object> videoMap) {

        if(videoStatus == VideoType.VIDEO_SESSION_START){
            WriteLogFile.witeLog("开始视频>>>>>   营业厅： 【"+videoMap.get("serveNum")+"】  本地用户：【"+videoMap.get("userName")+"】   远程用户id：【"+videoMap.get("empId")+"】");
            // Only the "status" entry reaches the page, as a quoted string; the other fields are
            // only logged.
            myHandle.callJSFunc(callbackName +"(6," +toJsString(videoMap.get("status"))+")");
        } else if(videoStatus == VideoType.VIDEO_SESSION_END){
            WriteLogFile.witeLog("视频结束>>>>>  结束状态： 【"+videoMap.get("status")+"】");
            myHandle.callJSFunc(callbackName +"(7," +toJsString(videoMap.get("status"))+")");
        } else if(videoStatus == VideoType.VIDEO_ENTER_ROOM){
            WriteLogFile.witeLog("进入房间>>>>  房间号：【"+videoMap.get("roomId")+"】 ");
            myHandle.callJSFunc(callbackName +"(5," +toJsString(videoMap.get("status"))+")");
        }
    }

    @Override
    public void errorInfo(String errorInfo) {
        myHandle.callJSFunc(callbackName +"(8,"+toJsValue(errorInfo)+")");
    }

    private static String toJsString(Object value) {
        // String.valueOf runs before quoting, so any value becomes text: a missing status arrives
        // as the string "null", and the number 3 arrives as "3".
        return new Gson().toJson(String.valueOf(value));
    }

    private static String toJsValue(String value) {
        Gson gson = new Gson();
        try {
            // Text that Gson parses is written back out as JSON, so {"code":1} reaches the page as
            // an object. If parsing throws or yields null, the raw text is sent as one escaped,
            // quoted string.
            JsonElement element = gson.fromJson(value, JsonElement.class);
            if (element != null) {
                return gson.toJson(element);
            }
        } catch (JsonParseException e) {
            // not JSON, passed as a string below
        }
        return gson.toJson(value);
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
