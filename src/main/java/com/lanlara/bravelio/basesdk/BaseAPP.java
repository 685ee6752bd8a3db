/*
 * Application subclass that, at process start, stores the application context and sets up the map
 * manager, the push manager and SharedPreferences, exposing them through static fields that other
 * classes read directly.
 */
package com.lanlara.bravelio.basesdk;

import android.app.Application;
import android.content.Context;

import com.lanlara.bravelio.basesdk.jg.JPushManager;
import com.lanlara.bravelio.basesdk.map.MapManager;
import com.lanlara.bravelio.basesdk.utils.SPUtil;

public class BaseAPP extends Application{

    public static MapManager mManager;
    public static JPushManager mManagerJG;

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first because SPUtil.initSP below receives it.
        mContext = getApplicationContext();

        //地图
        mManager = new MapManager();
        mManager.initMap();

        //极光推送
        mManagerJG = new JPushManager();
        mManagerJG.initJPush();

        //SharedPreferences
        SPUtil.initSP(mContext);

    }
}
