package com.beldavia.common.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 开户日志：一行一条，写在应用目录的 log/beldavia.log 中
 */
public class WriteLogFile {
    private static final String TAG = "beldavia";
    /**
     * Stays null until initLogFile runs. Until then, messages go to logcat only.
     */
    private static File logFile;

    /**
     * Call once with a Context before file logging starts. A failed mkdirs is not reported here;
     * it appears later as a caught write error.
     */
    public static void initLogFile(Context context) {
        File dir = new File(context.getFilesDir(), "log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        logFile = new File(dir, "beldavia.log");
    }

    /**
     * Synchronized so that lines from different threads don't interleave. Each call reopens the
     * file in append mode, so nothing stays open between calls.
     */
    public static synchronized void witeLog(String msg) {
        Log.i(TAG, msg);
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "log write failed", e);
        }
    }
}
