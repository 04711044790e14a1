package com.zenbenia.data.bean.news;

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
}
