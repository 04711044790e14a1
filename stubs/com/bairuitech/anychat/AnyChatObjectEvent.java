/*
 * Stand-in for AnyChat's AnyChatObjectEvent (com.bairuitech.anychat): events of the SDK's business
 * objects (queues, service areas, user attributes).
 */
package com.bairuitech.anychat;

public interface AnyChatObjectEvent {

    void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1,
                              int dwParam2, int dwParam3, int dwParam4, String strParam);
}
