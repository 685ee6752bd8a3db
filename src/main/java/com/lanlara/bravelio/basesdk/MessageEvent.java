/*
 * Holds one outgoing message string: the setters either serialize a SendBaseBean to JSON with
 * Gson, filling in the ok or error code with the given text, or store raw text unchanged.
 */
package com.lanlara.bravelio.basesdk;

import com.google.gson.Gson;
import com.lanlara.bravelio.basesdk.bean.SendBaseBean;
import com.lanlara.bravelio.basesdk.webview.base.WebViewConstants;

public class MessageEvent {

    private String msgEvent;

    public String typeEvent;

    Gson mGson = new Gson();

    public void setOkSendBeanMsg(SendBaseBean bean)
    {
        msgEvent =  mGson.toJson(bean);
    }
    public void setOkSendBeanMsg(String status)
    {
        SendBaseBean bean = new SendBaseBean();
        bean.error = WebViewConstants.okCode;
        bean.msg = status;
        msgEvent =  mGson.toJson(bean);
    }
    /**
     * Stored as given, with no code or JSON wrapping added.
     */
    public void setOrderBeanMsg(String msg)
    {
        msgEvent =  msg;
    }
    public void setErrorSendBeanMsg(String error)
    {
        SendBaseBean bean = new SendBaseBean();
        bean.error = WebViewConstants.errorCode;
        bean.msg = error;
        msgEvent =  mGson.toJson(bean);
    }

    public String getMsgEvent() {
        return msgEvent;
    }
}
