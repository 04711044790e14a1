package com.zenbenia.trade.db;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.R;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.TradeLogInfo;
import com.zenbenia.trade.db.entity.LogData;
import com.zenbenia.trade.db.gen.DaoMaster;
import com.zenbenia.trade.db.gen.DaoSession;
import com.zenbenia.trade.db.gen.LogDataDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The trade log kept on the device: every order sent or reported, every fill and every change of
 * the login state, by account. It is read by the trade log screen and shared as a text file.
 */
public final class TradeDb {
    private static final String DB_NAME = "es_trade_log.db";
    /** orderType of a login-state row; its orderState is the state: l login, c connect, d disconnect, t logout. */
    private static final String TYPE_STATE = "L";
    /** orderType of a fill row. */
    private static final String TYPE_MATCH = "M";

    private Context mContext;
    private LogDataDao mDao;

    private TradeDb() {
    }

    /**
     * Holder class: the JVM creates INSTANCE once, on first use of Instance, with no lock needed
     * here.
     */
    public static final class Instance {
        private static final TradeDb INSTANCE = new TradeDb();

        public static TradeDb getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Only the first call opens the database. Until then every save is dropped, getTradeLog
     * returns an empty list and getTradeLogFile returns null.
     */
    public synchronized void init(Context context) {
        if (mDao != null) {
            return;
        }
        // The application context is kept, so the singleton holds on to no activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DaoMaster.UpgradeOpenHelper helper = new DaoMaster.UpgradeOpenHelper(mContext, DB_NAME);
        DaoSession session = new DaoMaster(helper.getWritableDb()).newSessionWithSessionIdentity();
        mDao = session.logDataDao;
    }

    /**
     * state is expected to be l, c, d or t; anything else is shown as logout.
     */
    public void updateLoginState(String companyNo, String userNo, String state) {
        LogData data = newLogData(companyNo, userNo);
        data.orderType = TYPE_STATE;
        data.orderState = state;
        insert(data);
    }

    /**
     * An order the user sent, cancelled or modified (isAction) is always written; a state the
     * server reports is written only when it differs from the last one written for that order.
     */
    public void saveOrder(OrderData order, boolean isAction) {
        if (order == null || mDao == null) {
            return;
        }
        String orderState = String.valueOf(order.getOrderState());
        // Actions, and orders without a number, skip the check and are always written.
        if (!isAction && order.getOrderNo() != null) {
            // The newest row of this order by id, which rises in write order.
            List<LogData> last = mDao.queryBuilder()
                    .where(LogDataDao.Properties.CompanyNo.eq(order.getCompanyNo()),
                            LogDataDao.Properties.UserNo.eq(order.getUserNo()),
                            LogDataDao.Properties.OrderNo.eq(order.getOrderNo()))
                    .orderDesc(LogDataDao.Properties.Id).limit(1).list();
            // States are compared as text, so the order's state and the stored one must both go
            // through String.valueOf.
            if (!last.isEmpty() && orderState.equals(last.get(0).orderState)) {
                return;
            }
        }

        LogData data = newLogData(order.getCompanyNo(), order.getUserNo());
        data.orderNo = order.getOrderNo();
        data.insertDate = order.getInsertDateTime();
        data.updateDate = order.getUpdateDateTime();
        data.orderState = orderState;
        // Orders store their strategy type here, in the same column where L marks a state row and
        // M a fill.
        data.orderType = String.valueOf(order.getStrategyType());
        JSONObject content = new JSONObject();
        content.put("contractNo", order.getContractNo());
        content.put("direct", String.valueOf(order.getDirect()));
        content.put("offset", String.valueOf(order.getOffset()));
        // A null quantity is stored as 0.
        content.put("qty", order.getOrderQty() == null ? 0L : order.getOrderQty().longValue());
        content.put("price", order.getOrderPrice());
        content.put("errorCode", String.valueOf(order.getErrorCode()));
        content.put("errorText", order.getErrorText());
        data.content = content.toJSONString();
        insert(data);
    }

    /**
     * Fills are written every time, with no check for a repeat; orderNo holds the match number and
     * orderState is always "6".
     */
    public void saveMatch(MatchData match) {
        if (match == null) {
            return;
        }
        LogData data = newLogData(match.getCompanyNo(), match.getUserNo());
        data.orderNo = match.getMatchNo();
        data.insertDate = match.getMatchDateTime();
        data.orderType = TYPE_MATCH;
        data.orderState = "6";
        JSONObject content = new JSONObject();
        content.put("contractNo", match.getContractNo());
        content.put("direct", String.valueOf(match.getDirect()));
        content.put("offset", String.valueOf(match.getOffset()));
        content.put("qty", match.getMatchQty() == null ? 0L : match.getMatchQty().longValue());
        content.put("price", match.getMatchPrice());
        content.put("errorCode", "0");
        content.put("errorText", "");
        data.content = content.toJSONString();
        insert(data);
    }

    /**
     * The account's log, oldest first.
     */
    public List<TradeLogInfo> getTradeLog(String companyNo, String userNo) {
        List<TradeLogInfo> result = new ArrayList<>();
        if (mDao == null) {
            return result;
        }
        // Null ids are matched as "", the value newLogData stores for them; ascending id is write
        // order, giving oldest first.
        List<LogData> rows = mDao.queryBuilder()
                .where(LogDataDao.Properties.CompanyNo.eq(companyNo == null ? "" : companyNo),
                        LogDataDao.Properties.UserNo.eq(userNo == null ? "" : userNo))
                .orderAsc(LogDataDao.Properties.Id).list();
        for (LogData row : rows) {
            result.add(toTradeLogInfo(row));
        }
        return result;
    }

    /**
     * Writes the account's log to a text file in the app's files and returns it; null when it
     * cannot be written.
     */
    public File getTradeLogFile(String companyNo, String userNo) {
        if (mContext == null) {
            return null;
        }
        File dir = new File(mContext.getFilesDir(), "tradelog");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // One file per account, company_user.txt, rewritten from the start on each call; a null id
        // appears as "null" in the name.
        File file = new File(dir, companyNo + "_" + userNo + ".txt");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            for (TradeLogInfo info : getTradeLog(companyNo, userNo)) {
                writer.write(info.getDate() + " " + info.getTime() + " ");
                // State rows have no contract number and print their text; other rows print
                // contract, strategy type, direction joined to offset, quantity, price, state and
                // error.
                if (info.getContractNo() == null || info.getContractNo().isEmpty()) {
                    writer.write(info.getContractName());
                } else {
                    writer.write(info.getContractNo() + " " + info.getStrategyType() + " " + info.getDirect() + info.getOffset()
                            + " " + info.getQty() + " " + info.getPrice() + " " + info.getOrderState() + " "
                            + info.getErrorCode() + " " + info.getErrorText());
                }
                writer.write("\n");
            }
        } catch (IOException e) {
            // Any write failure returns null, not the partly written file.
            return null;
        }
        return file;
    }

    private TradeLogInfo toTradeLogInfo(LogData row) {
        TradeLogInfo info = new TradeLogInfo();
        info.setDate(row.createDate);
        info.setTime(row.createTime);
        if (TYPE_STATE.equals(row.orderType)) {
            info.setContractNo("");
            info.setContractName(stateText(row.orderState));
            return info;
        }
        // A row without content reads as an empty object, so its text fields come back null and
        // its numbers 0.
        JSONObject content = row.content == null ? new JSONObject() : JSONObject.parseObject(row.content);
        info.setContractNo(content.getString("contractNo"));
        info.setDirect(content.getString("direct"));
        info.setOffset(content.getString("offset"));
        info.setQty(content.getLongValue("qty"));
        info.setPrice(content.getDoubleValue("price"));
        info.setErrorCode(content.getString("errorCode"));
        info.setErrorText(content.getString("errorText"));
        info.setOrderState(row.orderState);
        // Fills are shown with strategy type N.
        info.setStrategyType(TYPE_MATCH.equals(row.orderType) ? "N" : row.orderType);
        return info;
    }

    /**
     * Needs mContext; it is only reached for rows read after init.
     */
    private String stateText(String state) {
        int id;
        if ("l".equals(state)) {
            id = R.string.es_trade_log_state_login;
        } else if ("c".equals(state)) {
            id = R.string.es_trade_log_state_connect;
        } else if ("d".equals(state)) {
            id = R.string.es_trade_log_state_disconnect;
        } else {
            id = R.string.es_trade_log_state_logout;
        }
        return mContext.getString(id);
    }

    private LogData newLogData(String companyNo, String userNo) {
        Date now = new Date();
        LogData data = new LogData();
        data.companyNo = companyNo == null ? "" : companyNo;
        data.userNo = userNo == null ? "" : userNo;
        // A new SimpleDateFormat on each call, since one instance is not thread-safe; Locale.US
        // keeps the digits ASCII whatever the device language.
        data.createDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
        data.createTime = new SimpleDateFormat("HH:mm:ss", Locale.US).format(now);
        return data;
    }

    /**
     * Serialises writes from concurrent callers; does nothing before init.
     */
    private synchronized void insert(LogData data) {
        if (mDao != null) {
            mDao.insert(data);
        }
    }
}
