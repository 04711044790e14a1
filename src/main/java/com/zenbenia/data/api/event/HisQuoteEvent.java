package com.zenbenia.data.api.event;

/**
 * An event of the history-quote connection: login state and K-line or minute data arriving.
 */
public class HisQuoteEvent extends Event {

    /**
     * Private, so only Builder.buildEvent creates instances; that keeps the casts to
     * HisQuoteEvent.Builder in the getters from failing.
     */
    private HisQuoteEvent(EventBuilder builder) {
        super(builder);
    }

    public String getContractNo() {
        return ((HisQuoteEvent.Builder) builder).contractNo;
    }

    public char getKLineType() {
        return ((HisQuoteEvent.Builder) builder).kLineType;
    }

    public String getSessionId() {
        return ((HisQuoteEvent.Builder) builder).sessionId;
    }

    @Override
    public String toLog() {
        return "HisQuoteEvent action = " + getAction();
    }

    /**
     * The base setters are overridden to return this Builder, so chains keep its own setters.
     */
    public static class Builder extends EventBuilder<HisQuoteEvent> {
        String contractNo;
        char kLineType;
        String sessionId;

        /**
         * The action is fixed here. Contract number, K-line type and session id stay unset until
         * their setters run.
         */
        public Builder(int action) {
            setAction(action);
        }

        @Override
        public HisQuoteEvent buildEvent() {
            return new HisQuoteEvent(this);
        }

        public Builder setContractNo(String contractNo) {
            this.contractNo = contractNo;
            return this;
        }

        public Builder setKLineType(char kLineType) {
            this.kLineType = kLineType;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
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
