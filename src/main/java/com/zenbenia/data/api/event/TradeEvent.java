package com.zenbenia.data.api.event;

/**
 * An event of a trade connection, with the company, user and address it belongs to.
 */
public class TradeEvent extends Event {

    /**
     * Private, so only Builder.buildEvent creates instances, which keeps the casts to
     * TradeEvent.Builder in the three getters valid.
     */
    private TradeEvent(EventBuilder builder) {
        super(builder);
    }

    /**
     * Each of these getters returns null when its setter was never called.
     */
    public String getCompanyNo() {
        return ((TradeEvent.Builder) builder).companyNo;
    }

    public String getUserNo() {
        return ((TradeEvent.Builder) builder).userNo;
    }

    public String getAddressNo() {
        return ((TradeEvent.Builder) builder).addressNo;
    }

    @Override
    public String toLog() {
        return "TradeEvent action = " + getAction();
    }

    /**
     * The base setters are overridden to return this Builder, so chains keep its own setters.
     */
    public static class Builder extends EventBuilder<TradeEvent> {
        String companyNo;
        String userNo;
        String addressNo;

        /**
         * The action is fixed here. Company, user and address numbers stay null until set.
         */
        public Builder(int action) {
            setAction(action);
        }

        @Override
        public TradeEvent buildEvent() {
            return new TradeEvent(this);
        }

        public Builder setCompanyNo(String companyNo) {
            this.companyNo = companyNo;
            return this;
        }

        public Builder setUserNo(String userNo) {
            this.userNo = userNo;
            return this;
        }

        public Builder setAddressNo(String addressNo) {
            this.addressNo = addressNo;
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
