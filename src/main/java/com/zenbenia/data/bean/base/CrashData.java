package com.zenbenia.data.bean.base;

public class CrashData {
    private String title;
    private String version;

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }
}
