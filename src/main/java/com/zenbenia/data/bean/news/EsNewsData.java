package com.zenbenia.data.bean.news;

/**
 * A news item of a list: id, picture, publish time, summary, tag and title. The publish time is
 * kept as text. Nothing here parses or checks its format.
 */
public class EsNewsData {
    private int newsID;
    private String newsPic;
    private String newsPublishTime;
    private String newsSummary;
    private String newsTag;
    private String newsTitle;

    public int getNewsID() {
        return newsID;
    }

    public String getNewsPic() {
        return newsPic;
    }

    public String getNewsPublishTime() {
        return newsPublishTime;
    }

    public String getNewsSummary() {
        return newsSummary;
    }

    public String getNewsTag() {
        return newsTag;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsID(int newsID) {
        this.newsID = newsID;
    }

    public void setNewsPic(String newsPic) {
        this.newsPic = newsPic;
    }

    public void setNewsPublishTime(String newsPublishTime) {
        this.newsPublishTime = newsPublishTime;
    }

    public void setNewsSummary(String newsSummary) {
        this.newsSummary = newsSummary;
    }

    public void setNewsTag(String newsTag) {
        this.newsTag = newsTag;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }
}
