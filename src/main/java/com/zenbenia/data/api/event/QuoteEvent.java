package com.zenbenia.data.api.event;

/**
 * An event of the quote connection: login, contract data, snapshots, as its action says.
 */
public class QuoteEvent extends Event {

    /**
     * Private, so only Builder.buildEvent creates instances, which keeps the casts to
     * QuoteEvent.Builder valid.
     */
    private QuoteEvent(EventBuilder builder) {
        super(builder);
    }

    /**
     * Null when setContractNo was never called; getUserNo behaves the same way.
     */
    public String getContractNo() {
        return ((QuoteEvent.Builder) builder).contractNo;
    }

    public String getUserNo() {
        return ((QuoteEvent.Builder) builder).userNo;
    }

    @Override
    public String toLog() {
        return "QuoteEvent action = " + getAction();
    }

    /**
     * The base setters are overridden to return this Builder, so chains keep its own setters.
     */
    public static class Builder extends EventBuilder<QuoteEvent> {
        String contractNo;
        String userNo;

        /**
         * The action is fixed here. The contract and user numbers stay null until their setters
         * run.
         */
        public Builder(int action) {
            setAction(action);
        }

        @Override
        public QuoteEvent buildEvent() {
            return new QuoteEvent(this);
        }

        public Builder setContractNo(String contractNo) {
            this.contractNo = contractNo;
            return this;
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
