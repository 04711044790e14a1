package com.zenbenia.data.bean.trade;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A trade login: the company, address and user it logs in to, and what the login gave back. It
 * travels between the login screens as a Parcelable.
 */
public class TradeLogin implements Parcelable {

    // The trade API a company's login goes through (its tradeApi), e.g. "DipperTradeApi"; the
    // isXxxTrade() checks tell them apart.
    private String addrTypeName;
    private String addrTypeNo;
    private String companyName;
    private String companyNo;
    private String tradeApi;
    /**
     * The trade dates the login reports: [0] the current one, [1] the next.
     */
    private String[] tradeDate = new String[2];
    private String userKey;
    private String userNo;

    public TradeLogin() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so any change must go to
     * both.
     */
    protected TradeLogin(Parcel in) {
        addrTypeName = in.readString();
        addrTypeNo = in.readString();
        companyName = in.readString();
        companyNo = in.readString();
        tradeApi = in.readString();
        String[] dates = in.createStringArray();
        // A parcel that carried a null array keeps the two-slot default instead of null.
        if (dates != null) {
            tradeDate = dates;
        }
        userKey = in.readString();
        userNo = in.readString();
    }

    /**
     * Android finds a Parcelable's creator through this public static field named CREATOR.
     */
    public static final Creator<TradeLogin> CREATOR = new Creator<TradeLogin>() {
        @Override
        public TradeLogin createFromParcel(Parcel in) {
            return new TradeLogin(in);
        }

        @Override
        public TradeLogin[] newArray(int size) {
            return new TradeLogin[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so no special contents are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addrTypeName);
        dest.writeString(addrTypeNo);
        dest.writeString(companyName);
        dest.writeString(companyNo);
        dest.writeString(tradeApi);
        // Written at whatever length was set, because setTradeDate does not hold it to two
        // entries.
        dest.writeStringArray(tradeDate);
        dest.writeString(userKey);
        dest.writeString(userNo);
    }

    public String getAddrTypeName() {
        return addrTypeName;
    }

    public String getAddrTypeNo() {
        return addrTypeNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getTradeApi() {
        return tradeApi;
    }

    public String[] getTradeDate() {
        return tradeDate;
    }

    /**
     * For companyNo "01", addrTypeNo "2" and userNo "u1" the key is "01_2_u1". An unset part
     * appears as the text "null".
     */
    public String getUserKey() {
        // The key trade sessions are registered under: company, address type and user.
        return companyNo + "_" + addrTypeNo + "_" + userNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAddrTypeName(String addrTypeName) {
        this.addrTypeName = addrTypeName;
    }

    public void setAddrTypeNo(String addrTypeNo) {
        this.addrTypeNo = addrTypeNo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setTradeApi(String tradeApi) {
        this.tradeApi = tradeApi;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    /**
     * Exact, case-sensitive match on tradeApi. A null tradeApi matches none of these checks.
     */
    public boolean isCtpTrade() {
        return "CtpTradeApi".equals(tradeApi);
    }

    public boolean isDipperTrade() {
        return "DipperTradeApi".equals(tradeApi);
    }

    public boolean isEstarTrade() {
        return "EstarTradeApi".equals(tradeApi);
    }

    public boolean isLanlalixTrade() {
        return "LanlalixTradeApi".equals(tradeApi);
    }

    public boolean isVenusTrade() {
        return "VenusTradeApi".equals(tradeApi);
    }

    public void setTradeDate(String[] tradeDate) {
        this.tradeDate = tradeDate;
    }
}
