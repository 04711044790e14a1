package com.zenbenia.data.bean.news;

import java.util.List;

/**
 * One calendar day: its date text, the exchange entries listed for it, and its flags. Each field
 * is stored as set, with no checks between them.
 */
public class CalendarData {
    private String date;
    private List<CalendarExchangeData> exchangeDataList;
    private boolean hasOnline;
    private boolean hasOutline;
    private boolean hasTips;
    private boolean inside;
    private boolean outside;

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The list is kept as given, not copied, so later changes by the caller show here. Null stays
     * null.
     */
    public void setExchangeDataList(List<CalendarExchangeData> exchangeDataList) {
        this.exchangeDataList = exchangeDataList;
    }

    public void setHasOnline(boolean hasOnline) {
        this.hasOnline = hasOnline;
    }

    public void setHasOutline(boolean hasOutline) {
        this.hasOutline = hasOutline;
    }

    public void setHasTips(boolean hasTips) {
        this.hasTips = hasTips;
    }

    public void setInside(boolean inside) {
        this.inside = inside;
    }

    public void setOutside(boolean outside) {
        this.outside = outside;
    }

    public String getDate() {
        return date;
    }

    public List<CalendarExchangeData> getExchangeDataList() {
        return exchangeDataList;
    }

    public boolean isHasOnline() {
        return hasOnline;
    }

    public boolean isHasOutline() {
        return hasOutline;
    }

    public boolean isHasTips() {
        return hasTips;
    }

    public boolean isInside() {
        return inside;
    }
}
