/*
 * Application class whose creation only runs the BaseAPP startup.
 */
package com.bravelio.lanlara;

import com.lanlara.bravelio.basesdk.BaseAPP;

public class APP extends BaseAPP {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
