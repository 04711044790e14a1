package com.zenbenia.trade.connect;

/**
 * The terminal information a trade login carries: the collected, encrypted device info
 * (detail) with its length, and the key version or extra text the collector reports. The
 * dispatcher copies it into the login request.
 */
public final class ConnectInfo {
    public final String detail;
    /** Length of detail; the login request sends it beside detail. */
    public final int rows;
    /**
     * Always equal to rows: the char count of detail, 0 when detail was null.
     */
    public final int length;
    public final String exchangeNo;
    /**
     * What the collector reports beside the text: a result code, a key id or a key version,
     * depending on the API.
     */
    public final int seqNo;

    public ConnectInfo(String detail, String exchangeNo, int seqNo) {
        this.detail = detail == null ? "" : detail;
        this.rows = this.detail.length();
        this.length = this.rows;
        this.exchangeNo = exchangeNo == null ? "" : exchangeNo;
        this.seqNo = seqNo;
    }
}
