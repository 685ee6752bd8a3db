/*
 * Shows a short toast using the application context held by BaseAPP.
 */
package com.lanlara.bravelio.basesdk.utils;

import android.widget.Toast;

import com.lanlara.bravelio.basesdk.BaseAPP;

public class Utils {

    public static void showToast(String msg) {
        Toast.makeText(BaseAPP.mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
