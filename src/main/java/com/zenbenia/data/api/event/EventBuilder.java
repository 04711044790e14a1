/*
 * Mutable builder whose package-private fields the built event reads later; post sends the result
 * of the subclass's buildEvent on the default EventBus.
 */
package com.zenbenia.data.api.event;

import org.greenrobot.eventbus.EventBus;

public abstract class EventBuilder<T extends Event> {
    int action;
    Object data;
    boolean srvChain;
    int srvErrorCode;
    String srvErrorText;

    public abstract T buildEvent();

    public void post() {
        EventBus.getDefault().post(buildEvent());
    }

    /**
     * Each setter returns the raw EventBuilder type, so chaining one drops the subclass type; a
     * subclass setter such as setSessionId must come first or needs a cast.
     */
    public EventBuilder setAction(int action) {
        this.action = action;
        return this;
    }

    public EventBuilder setData(Object data) {
        this.data = data;
        return this;
    }

    public EventBuilder setSrvChain(boolean srvChain) {
        this.srvChain = srvChain;
        return this;
    }

    public EventBuilder setSrvErrorCode(int srvErrorCode) {
        this.srvErrorCode = srvErrorCode;
        return this;
    }

    public EventBuilder setSrvErrorText(String srvErrorText) {
        this.srvErrorText = srvErrorText;
        return this;
    }
}
