/*
 * Writes error-level logcat messages, all under one fixed tag.
 */
package com.lanlara.bravelio.basesdk.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "lanlara";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
