/*
 * Callback that receives a SendBaseBean, used to report image-save results.
 */
package com.lanlara.bravelio.basesdk;

import com.lanlara.bravelio.basesdk.bean.SendBaseBean;

public interface SendBaseBeanListener {
    void sendBeanListener(SendBaseBean bean);
}
