/*
 * Base event whose getters read straight from the builder that made it, which is kept by
 * reference, so a setter called on that builder after building changes what the event returns.
 */
package com.zenbenia.data.api.event;

public abstract class Event {

    protected EventBuilder builder;

    public Event(EventBuilder builder) {
        this.builder = builder;
    }

    public int getAction() {
        return builder.action;
    }

    public Object getData() {
        return builder.data;
    }

    public boolean getSrvChain() {
        return builder.srvChain;
    }

    public int getSrvErrorCode() {
        return builder.srvErrorCode;
    }

    public String getSrvErrorText() {
        return builder.srvErrorText;
    }

    public abstract String toLog();
}
