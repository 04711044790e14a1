package com.zenbenia.data.bean.news;

/**
 * The full body of one news item with its publish time, tag and title. All are kept as the text
 * they were set with.
 */
public class EsNewsDetail {
    private String content;
    private String publishTime;
    private String tag;
    private String title;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
