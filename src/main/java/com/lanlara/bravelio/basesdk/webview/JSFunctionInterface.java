/*
 * Receives the BaseBean messages that JSFunction parses from page JavaScript.
 */
package com.lanlara.bravelio.basesdk.webview;

import com.lanlara.bravelio.basesdk.bean.BaseBean;

public interface JSFunctionInterface {
    void postMessage(BaseBean baseBean);
}
