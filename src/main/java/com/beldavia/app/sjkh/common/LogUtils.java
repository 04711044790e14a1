package com.beldavia.app.sjkh.common;

import android.content.Context;

import com.beldavia.common.utils.WriteLogFile;

/**
 * 手机开户的日志：写入开户日志文件，并记下本次开户注册的手机号
 */
public class LogUtils {
    /**
     * Stays null until writeMobile runs. onUploadComplete reads it.
     */
    private static String mobileNo;

    public static void init(Context context) {
        WriteLogFile.initLogFile(context);
    }

    public static void log(String msg) {
        WriteLogFile.witeLog(msg);
    }

    public static void writeLog(String msg) {
        WriteLogFile.witeLog(msg);
    }

    /**
     * Keeps the number for the upload message as well as logging it.
     */
    public static void writeMobile(String mobile) {
        mobileNo = mobile;
        WriteLogFile.witeLog("注册手机号：" + mobile);
    }

    /**
     * 日志文件上传完成
     */
    public static void onUploadComplete() {
        // Before any writeMobile call, the message ends without a number.
        WriteLogFile.witeLog("日志上传完成" + (mobileNo == null ? "" : "：" + mobileNo));
    }
}
