/*
 * Stand-in for AnyChat's AnyChatVideoCallEvent (com.bairuitech.anychat): video call events
 * (request, reply, start, finish: type 4).
 */
package com.bairuitech.anychat;

public interface AnyChatVideoCallEvent {

    void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags,
                                 int dwParam, String userStr);
}
