/*
 * Stand-in for AnyChat's AnyChatCoreSDK (com.bairuitech.anychat), the video call SDK, which the
 * registry does not serve and whose native engine and servers can't be had here. It keeps the
 * event listeners the app registers and tells them, on the main thread, that the call can't
 * happen: entering a room is answered with an error, and asking for another user's camera ends
 * the video call with that user (video call event 4, finish) with the same error.
 */
package com.bairuitech.anychat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AnyChatCoreSDK {

    /**
     * The error the events carry: there is no video service to reach here.
     */
    public static final int ERROR_NO_VIDEO_SERVICE = 100;

    private static final int VIDEO_CALL_FINISH = 4;

    public static final AnyChatCameraHelper mCameraHelper = new AnyChatCameraHelper();

    private static AnyChatCoreSDK sInstance;

    public final AnyChatSensorHelper mSensorHelper = new AnyChatSensorHelper();
    public final AnyChatVideoHelper mVideoHelper = new AnyChatVideoHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AnyChatBaseEvent baseEvent;
    private AnyChatVideoCallEvent videoCallEvent;
    private AnyChatObjectEvent objectEvent;
    private String currentCapture = "";

    private AnyChatCoreSDK() {
    }

    public static synchronized AnyChatCoreSDK getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AnyChatCoreSDK();
        }
        return sInstance;
    }

    public void SetBaseEvent(AnyChatBaseEvent event) {
        baseEvent = event;
    }

    public void SetVideoCallEvent(AnyChatVideoCallEvent event) {
        videoCallEvent = event;
    }

    public void SetObjectEvent(AnyChatObjectEvent event) {
        objectEvent = event;
    }

    private static final java.util.Map<Integer, Integer> sdkOptions = new java.util.HashMap<>();

    /**
     * The SDK options set so far; one never set reads 0.
     */
    public static int GetSDKOptionInt(int optName) {
        Integer value = sdkOptions.get(optName);
        return value == null ? 0 : value;
    }

    public static int SetSDKOptionInt(int optName, int value) {
        sdkOptions.put(optName, value);
        return 0;
    }

    /**
     * There is no video server to reach here: the connection fails.
     */
    public int Connect(String serverIp, int port) {
        mainHandler.post(() -> {
            if (baseEvent != null) {
                baseEvent.OnAnyChatConnectMessage(false);
            }
        });
        return 0;
    }

    /**
     * With no server the login fails with the same error.
     */
    public int Login(String userName, String password) {
        mainHandler.post(() -> {
            if (baseEvent != null) {
                baseEvent.OnAnyChatLoginMessage(-1, ERROR_NO_VIDEO_SERVICE);
            }
        });
        return 0;
    }

    /**
     * Business object control (queues, user marks); there is no server to take it. Returns the
     * error code.
     */
    public static int ObjectControl(int dwObjectType, int dwObjectId, int dwCtrlCode, int dwParam1,
                                    int dwParam2, int dwParam3, int dwParam4, String strParam) {
        return ERROR_NO_VIDEO_SERVICE;
    }

    public int EnterRoom(final int dwRoomId, String password) {
        mainHandler.post(() -> {
            if (baseEvent != null) {
                baseEvent.OnAnyChatEnterRoomMessage(dwRoomId, ERROR_NO_VIDEO_SERVICE);
            }
        });
        return 0;
    }

    public int LeaveRoom(int dwRoomId) {
        return 0;
    }

    /**
     * Opening (1) another user's camera (userId -1 is this user) ends the video call with that
     * user, who can't be reached here.
     */
    public int UserCameraControl(final int userId, int bOpen) {
        if (userId != -1 && bOpen == 1) {
            mainHandler.post(() -> {
                if (videoCallEvent != null) {
                    videoCallEvent.OnAnyChatVideoCallEvent(VIDEO_CALL_FINISH, userId,
                            ERROR_NO_VIDEO_SERVICE, 0, 0, "");
                }
            });
        }
        return 0;
    }

    public int UserSpeakControl(int userId, int bOpen) {
        return 0;
    }

    public int VideoCallControl(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags,
                                int dwParam, String szUserStr) {
        return 0;
    }

    /**
     * The video capture devices; none here.
     */
    public String[] EnumVideoCapture() {
        return new String[0];
    }

    public int SelectVideoCapture(String captureName) {
        currentCapture = captureName;
        return 0;
    }

    public String GetCurVideoCapture() {
        return currentCapture;
    }

    public int Logout() {
        return 0;
    }

    /**
     * Drops the listeners; events still queued find none.
     */
    public void Release() {
        baseEvent = null;
        videoCallEvent = null;
        objectEvent = null;
    }
}
