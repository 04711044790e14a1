package com.zenbenia.data.bean.base;

/**
 * A company entry with its open code, its name and an inner flag. Each is stored as set, without
 * checks.
 */
public class OpenCompanyInfo {
    private String openCode;
    private String openCompanyName;
    private boolean inner;

    public String getOpenCode() {
        return openCode;
    }

    public String getOpenCompanyName() {
        return openCompanyName;
    }

    public boolean isInner() {
        return inner;
    }

    public void setInner(boolean inner) {
        this.inner = inner;
    }

    public void setOpenCode(String openCode) {
        this.openCode = openCode;
    }

    public void setOpenCompanyName(String openCompanyName) {
        this.openCompanyName = openCompanyName;
    }
}
