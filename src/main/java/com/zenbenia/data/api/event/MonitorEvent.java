package com.zenbenia.data.api.event;

/**
 * An event of the price-monitor connection for one user.
 */
public class MonitorEvent extends Event {

    /**
     * Private, so only Builder.buildEvent creates instances, which keeps the cast in getUserNo
     * valid.
     */
    private MonitorEvent(EventBuilder builder) {
        super(builder);
    }

    /**
     * Shortcut for new Builder(action).
     */
    public static Builder build(int action) {
        return new Builder(action);
    }

    /**
     * Null when setUserNo was never called.
     */
    public String getUserNo() {
        return ((MonitorEvent.Builder) builder).userNo;
    }

    @Override
    public String toLog() {
        return "MonitorEvent action = " + getAction();
    }

    /**
     * The base setters are overridden to return this Builder, so chains keep its own setters.
     */
    public static class Builder extends EventBuilder<MonitorEvent> {
        String userNo;

        /**
         * The action is fixed here. The user number stays null until set.
         */
        public Builder(int action) {
            setAction(action);
        }

        @Override
        public MonitorEvent buildEvent() {
            return new MonitorEvent(this);
        }

        public Builder setUserNo(String userNo) {
            this.userNo = userNo;
            return this;
        }

        @Override
        public Builder setData(Object data) {
            super.setData(data);
            return this;
        }

        @Override
        public Builder setSrvChain(boolean srvChain) {
            super.setSrvChain(srvChain);
            return this;
        }

        @Override
        public Builder setSrvErrorCode(int srvErrorCode) {
            super.setSrvErrorCode(srvErrorCode);
            return this;
        }

        @Override
        public Builder setSrvErrorText(String srvErrorText) {
            super.setSrvErrorText(srvErrorText);
            return this;
        }
    }
}
