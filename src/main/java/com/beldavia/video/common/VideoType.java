package com.beldavia.video.common;

/**
 * 视频见证的排队与视频状态
 */
public class VideoType {
    /**
     * Sent as the "type" entry of the map from queueLeave and qryQueue.
     */
    public static final int QUEUE_QUARY = 1;
    public static final int QUEUE_LEAVE = 2;
    public static final int QUEUE_NO = 4;

    public static final int VIDEO_ENTER_ROOM = 5;
    public static final int VIDEO_SESSION_START = 6;
    public static final int VIDEO_SESSION_END = 7;
}
