package com.beldavia.video.common;

import com.bairuitech.anychat.AnyChatCoreSDK;

/**
 * 视频 SDK 参数：Java 采集本地视频，Java 显示远程视频
 */
public class VideoConfig {

    /**
     * Sets process-wide SDK options. loginVideo applies them before Connect.
     */
    public static void setVideoConfig() {
        // 95: 本地视频采集驱动, 3: Java采集
        AnyChatCoreSDK.SetSDKOptionInt(95, 3);
        // 83: 视频显示驱动, 5: Java显示
        AnyChatCoreSDK.SetSDKOptionInt(83, 5);
    }
}
