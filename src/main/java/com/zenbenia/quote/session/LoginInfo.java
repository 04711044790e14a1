package com.zenbenia.quote.session;

import android.text.TextUtils;

/**
 * 行情登录信息: 登录号、密码、会话与登录状态 (0 未登录, 1 登录中, 2 已登录)
 */
public final class LoginInfo {
    public String loginNo = "";
    public String password = "";
    public String userNo = "";
    public String sessionKey = "";
    public String token = "";
    public int errorCode;

    /**
     * The field is volatile, so a status set on one thread is seen by other threads calling
     * getStatus or isAltLogin.
     */
    private volatile int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 是否有账号登录在用
     */
    public boolean isActive() {
        // Active only means a login number is set, not that login succeeded.
        return !TextUtils.isEmpty(loginNo);
    }

    /**
     * 账号登录是否成功
     */
    public boolean isAltLogin() {
        return status == 2;
    }

    public void clear() {
        loginNo = "";
        password = "";
        userNo = "";
        sessionKey = "";
        token = "";
        errorCode = 0;
        // Resetting to 0 puts the state back to not logged in.
        status = 0;
    }
}
