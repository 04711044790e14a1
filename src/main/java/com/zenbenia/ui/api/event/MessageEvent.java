package com.zenbenia.ui.api.event;

/**
 * Posted on EventBus when the user's messages change, so that the settings screen refreshes its
 * message entry.
 */
public class MessageEvent {
}
