package com.beldavia.video.common;

import android.content.Context;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频见证：连接并登录视频服务器，进出营业厅的排队队列，结果经 VideoCallback 告知页面。
 */
public class VideoManager implements AnyChatBaseEvent {
    // 队列对象与它的控制码
    private static final int OBJECT_TYPE_QUEUE = 5;
    private static final int QUEUE_CTRL_ENTER = 501;
    private static final int QUEUE_CTRL_LEAVE = 502;

    private static VideoManager instance;
    private final AnyChatCoreSDK anyChatSDK;
    private VideoCallback callback;
    private String userName;
    private String password;
    private int priority;
    private boolean loggedIn;
    /**
     * -1 means not in a queue. queueLeave, qryQueue and anychatRelease test or reset it.
     */
    private int queueId = -1;

    private VideoManager(Context context) {
        anyChatSDK = AnyChatCoreSDK.getInstance(context);
    }

    /**
     * There is one shared instance, and each call replaces the callback, so only the latest caller
     * hears events. The context is used only when the instance is first created.
     */
    public static synchronized VideoManager getInstance(Context context, VideoCallback callback) {
        if (instance == null) {
            instance = new VideoManager(context);
        }
        instance.callback = callback;
        return instance;
    }

    /**
     * 连接视频服务器，连上后以 name/psw 登录；appId、时间戳与签名由服务器校验
     */
    public void loginVideo(String serverIp, int serverPort, String name, String psw, String appId,
                           int timeStamp, String signStr, int priority) {
        // Kept for OnAnyChatConnectMessage, which logs in with them only after the connection
        // succeeds.
        this.userName = name;
        this.password = psw;
        this.priority = priority;
        // SDK events come back to this object, so the handler is registered before Connect.
        anyChatSDK.SetBaseEvent(this);
        VideoConfig.setVideoConfig();
        anyChatSDK.Connect(serverIp, serverPort);
    }

    public void queue(int queueId) {
        // Refused until a login result with code 0 has arrived. In that case no request reaches
        // the SDK.
        if (!loggedIn) {
            callback.errorInfo("视频服务器未登录");
            return;
        }
        this.queueId = queueId;
        AnyChatCoreSDK.ObjectControl(OBJECT_TYPE_QUEUE, queueId, QUEUE_CTRL_ENTER, priority, 0, 0, 0, userName);
        callback.callVideo(0);
    }

    public void queueLeave() {
        // The leave request is sent only when a queue was entered, but the QUEUE_LEAVE state is
        // reported either way.
        if (queueId >= 0) {
            AnyChatCoreSDK.ObjectControl(OBJECT_TYPE_QUEUE, queueId, QUEUE_CTRL_LEAVE, 0, 0, 0, 0, userName);
        }
        queueId = -1;
        callback.queue(queueState(VideoType.QUEUE_LEAVE));
    }

    public void qryQueue() {
        callback.queue(queueState(queueId >= 0 ? VideoType.QUEUE_QUARY : VideoType.QUEUE_NO));
    }

    private Map<String, Object> queueState(int type) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        map.put("queueId", queueId);
        return map;
    }

    /**
     * Drops the shared instance. The next getInstance builds a new manager, and a caller still
     * holding the old one must not reuse it.
     */
    public void anychatRelease() {
        anyChatSDK.Logout();
        anyChatSDK.Release();
        loggedIn = false;
        queueId = -1;
        synchronized (VideoManager.class) {
            instance = null;
        }
    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        if (bSuccess) {
            anyChatSDK.Login(userName, password);
        } else {
            // A failed connection reports login status 1 as well as the error text.
            callback.login(1);
            callback.errorInfo("视频服务器连接失败");
        }
    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
        // Any nonzero code keeps queue() refusing. The raw code is passed to the callback.
        loggedIn = dwErrorCode == 0;
        callback.login(dwErrorCode);
    }

    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserCount, int dwRoomId) {
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        // After a dropped link, queue() refuses until a new login succeeds. queueId is kept.
        loggedIn = false;
        callback.errorInfo("视频服务器连接已断开");
    }
}
