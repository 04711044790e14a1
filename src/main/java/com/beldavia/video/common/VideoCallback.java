package com.beldavia.video.common;

import java.io.Serializable;
import java.util.Map;

/**
 * 视频见证的状态回调
 */
public interface VideoCallback extends Serializable {

    /**
     * 视频服务器登录结果：0 成功，其余为失败
     */
    void login(int loginStatus);

    /**
     * VideoManager.queue sends 0 right after it sends the enter-queue request.
     */
    void callVideo(int startStatus);

    /**
     * 排队状态，map 的 "type" 为 VideoType 的 QUEUE_ 值
     */
    void queue(Map<String, Object> map);

    /**
     * 视频状态 VideoType 的 VIDEO_ 值
     */
    void video(int videoStatus, Map<String, Object> videoMap);

    /**
     * Text for display. Sent on connect failure, on a lost link, and when queueing before login.
     */
    void errorInfo(String errorInfo);
}
