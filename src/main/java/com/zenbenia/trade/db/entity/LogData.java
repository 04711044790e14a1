package com.zenbenia.trade.db.entity;

/**
 * One row of the trade log (table log_data): an order, a fill or a login-state change of one
 * account, with the day and time it was written and its details in content.
 */
public class LogData {
    /**
     * Given by the database on insert; rising ids are the write order the log is read in.
     */
    public Long id;
    public Long sessionId;
    public String orderNo;
    public String companyNo;
    public String userNo;
    public String insertDate;
    public String updateDate;
    public String orderState;
    public String orderType;
    /**
     * Device time of writing: yyyy-MM-dd and HH:mm:ss.
     */
    public String createDate;
    public String createTime;
    /**
     * JSON of the order or fill fields; null on login-state rows.
     */
    public String content;

    public LogData() {
    }

    public LogData(Long id, Long sessionId, String orderNo, String companyNo, String userNo, String insertDate,
                   String updateDate, String orderState, String orderType, String createDate, String createTime,
                   String content) {
        this.id = id;
        this.sessionId = sessionId;
        this.orderNo = orderNo;
        this.companyNo = companyNo;
        this.userNo = userNo;
        this.insertDate = insertDate;
        this.updateDate = updateDate;
        this.orderState = orderState;
        this.orderType = orderType;
        this.createDate = createDate;
        this.createTime = createTime;
        this.content = content;
    }
}
