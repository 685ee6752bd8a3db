/*
 * Base of the result beans posted back to the page, carrying optional error and message text.
 */
package com.lanlara.bravelio.basesdk.bean;

public class SendBaseBean {

    /**
     * 错误信息，不填写（选填）
     */
    public String error;

    /**
     * 返回的操作描述或错误提示文字，方便调试（选填）
     */
    public String msg;

}
