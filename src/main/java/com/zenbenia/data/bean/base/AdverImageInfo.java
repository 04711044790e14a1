package com.zenbenia.data.bean.base;

/**
 * Holds an advert image URL and its start, end and update dates as plain strings. Nothing here
 * parses or checks them.
 */
public class AdverImageInfo {
    private String advertImageUrl;
    private String advertImgEndDate;
    private String advertImgStartDate;
    private String advertImgUpdateDate;

    public String getAdvertImageUrl() {
        return advertImageUrl;
    }

    public String getAdvertImgEndDate() {
        return advertImgEndDate;
    }

    public String getAdvertImgStartDate() {
        return advertImgStartDate;
    }

    public String getAdvertImgUpdateDate() {
        return advertImgUpdateDate;
    }

    public void setAdvertImageUrl(String advertImageUrl) {
        this.advertImageUrl = advertImageUrl;
    }

    public void setAdvertImgEndDate(String advertImgEndDate) {
        this.advertImgEndDate = advertImgEndDate;
    }

    public void setAdvertImgStartDate(String advertImgStartDate) {
        this.advertImgStartDate = advertImgStartDate;
    }

    public void setAdvertImgUpdateDate(String advertImgUpdateDate) {
        this.advertImgUpdateDate = advertImgUpdateDate;
    }
}
