package com.zenbenia.ui.api.event;

/**
 * Message posted on EventBus between the K-line data and its views: who sent it, what to do, and
 * an optional content and payload.
 */
public class KLineEvent {

    private final int mSender;
    private final int mAction;
    private final String mContent;
    private final Object mData;

    /**
     * The fields are final and set only here, so an event cannot change after buildEvent.
     */
    private KLineEvent(Builder builder) {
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

    /**
     * Nothing is required here. An unset sender or action is 0, and unset content or data is null.
     */
    public static class Builder {
        private int mSender;
        private int mAction;
        private String mContent;
        private Object mData;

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

        public KLineEvent buildEvent() {
            return new KLineEvent(this);
        }
    }
}
