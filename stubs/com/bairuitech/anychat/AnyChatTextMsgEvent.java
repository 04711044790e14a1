/*
 * Stand-in for AnyChat's AnyChatTextMsgEvent (com.bairuitech.anychat): a text message from another
 * user.
 */
package com.bairuitech.anychat;

public interface AnyChatTextMsgEvent {

    void OnAnyChatTextMessage(int dwFromUserId, int dwToUserId, boolean bSecret, String message);
}
