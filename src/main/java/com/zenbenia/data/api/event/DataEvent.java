/*
 * Event holding only an action code, made through its nested builder, whose post builds one and
 * sends it on the default event bus.
 */
package com.zenbenia.data.api.event;

public final class DataEvent extends Event {

    private DataEvent(EventBuilder builder) {
        super(builder);
    }

    private static DataEventBuilder newBuilder(
        int action
    ) {
        return new DataEventBuilder(action);
    }

    @Override
    public final String toLog() {
        return "DataEvent action " + getAction();
    }

    public static final class DataEventBuilder extends EventBuilder {

        public DataEventBuilder(int action) {
            setAction(action);
        }

        public final DataEvent build() {
            return new DataEvent(this);
        }

        @Override
        public final Event buildEvent() {
            // Lets the inherited post send a DataEvent; each call makes a new event that shares
            // this builder.
            return build();
        }
    }
}
