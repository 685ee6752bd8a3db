/*
 * Routes each launch: an empty first-start flag, which is what SPUtil returns for a key never
 * saved, opens the intro screen, and any stored value opens the main page.
 */
package com.bravelio.lanlara.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.lanlara.bravelio.basesdk.jg.JGKeyForSP;
import com.lanlara.bravelio.basesdk.utils.SPUtil;

/**
 * 启动页：第一次启动打开介绍页，之后直接打开主页面
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean firstStart = TextUtils.isEmpty(SPUtil.getString(JGKeyForSP.app_first_start));
        startActivity(new Intent(this, firstStart ? SplashActivity.class : MainActivity.class));
        // Finishing removes this screen, so Back from the next screen never returns here.
        finish();
    }
}
