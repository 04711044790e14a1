/*
 * Event adding a session id; build(action) gives a Builder whose setSessionId and inherited
 * setters fill the values the event reads back through its builder.
 */
package com.zenbenia.data.api.event;

public class NewsEvent extends Event {

    private NewsEvent(EventBuilder builder) {
        super(builder);
    }

    public static Builder build(int action) {
        return new Builder(action);
    }

    public int getSessionId() {
        // The cast holds because the private constructor is called only from Builder.buildEvent.
        return ((NewsEvent.Builder) builder).sessionId;
    }

    @Override
    public String toLog() {
        return "NewsEvent action = " + getAction();
    }

    public static class Builder extends EventBuilder<NewsEvent> {
        int sessionId;

        public Builder(int action) {
            setAction(action);
        }

        @Override
        public NewsEvent buildEvent() {
            return new NewsEvent(this);
        }

        public Builder setSessionId(int sessionId) {
            this.sessionId = sessionId;
            return this;
        }
    }
}
