package com.zenbenia.ui.api.event;

/**
 * Message posted on EventBus between the UI screens: who sent it, what to do, and an optional
 * contract (content) and payload (data).
 */
public class EsEventMessage {

    private int mSender;
    private int mAction;
    private String mContent;
    private Object mData;

    /**
     * With this constructor the content and the data stay null.
     */
    public EsEventMessage(int sender, int action) {
        mSender = sender;
        mAction = action;
    }

    public EsEventMessage(int sender, int action, String content) {
        this(sender, action);
        mContent = content;
    }

    public EsEventMessage(int sender, int action, String content, Object data) {
        this(sender, action, content);
        mData = data;
    }

    /**
     * The builder path copies all four fields. A sender that was never set is 0, and content or
     * data that was never set is null.
     */
    private EsEventMessage(Builder builder) {
        mSender = builder.mSender;
        mAction = builder.mAction;
        mContent = builder.mContent;
        mData = builder.mData;
    }

    public int getSender() {
        return mSender;
    }

    public int getAction() {
        return mAction;
    }

    public String getContent() {
        return mContent;
    }

    public Object getData() {
        return mData;
    }

    public static class Builder {
        private int mSender;
        private int mAction;
        private String mContent;
        private Object mData;

        /**
         * The action is the only value the builder asks for up front. setAction can still replace
         * it before buildEvent.
         */
        public Builder(int action) {
            mAction = action;
        }

        public Builder setSender(int sender) {
            mSender = sender;
            return this;
        }

        public Builder setAction(int action) {
            mAction = action;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setData(Object data) {
            mData = data;
            return this;
        }

        public EsEventMessage buildEvent() {
            return new EsEventMessage(this);
        }
    }
}
