package com.zenbenia.data.bean.base;

/**
 * A crash title and version pair, stored without any checks.
 */
public class CrashData {
    private String title;
    private String version;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
