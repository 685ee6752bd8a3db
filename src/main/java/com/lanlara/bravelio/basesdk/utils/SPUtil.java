/*
 * Static wrapper over one private SharedPreferences file. initSP must run before putString or
 * getString, because both read the static field it sets.
 */
package com.lanlara.bravelio.basesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，BaseAPP.onCreate 中初始化
 */
public class SPUtil {

    private static SharedPreferences mSP;

    public static void initSP(Context context) {
        mSP = context.getSharedPreferences("lanlara_sp", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but the new value can be read from memory at
        // once.
        mSP.edit().putString(key, value).apply();
    }

    /**
     * 未保存时返回 ""
     */
    public static String getString(String key) {
        return mSP.getString(key, "");
    }
}
