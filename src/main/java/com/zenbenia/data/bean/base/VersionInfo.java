package com.zenbenia.data.bean.base;

/**
 * Version details held as plain text: base and current version, update notes and date. Nothing
 * here parses or compares versions.
 */
public class VersionInfo {
    private String baseVersion;
    private String curVersion;
    private String updateInfo;
    private String updateDate;

    public String getBaseVersion() {
        return baseVersion;
    }

    public String getCurVersion() {
        return curVersion;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    public void setCurVersion(String curVersion) {
        this.curVersion = curVersion;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }
}
