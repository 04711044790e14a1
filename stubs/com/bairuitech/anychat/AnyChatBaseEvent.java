/*
 * Stand-in for AnyChat's AnyChatBaseEvent (com.bairuitech.anychat), which the registry does not
 * serve: connection, login and room events of the video SDK.
 */
package com.bairuitech.anychat;

public interface AnyChatBaseEvent {

    void OnAnyChatConnectMessage(boolean bSuccess);

    void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode);

    void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode);

    void OnAnyChatOnlineUserMessage(int dwUserCount, int dwRoomId);

    void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter);

    void OnAnyChatLinkCloseMessage(int dwErrorCode);
}
