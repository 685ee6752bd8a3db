/*
 * Request passed from the page to WebViewActivity.postMessage: key selects the action, paras
 * carries its arguments, and tag and alias are read only for setJiGuangUser.
 */
package com.lanlara.bravelio.basesdk.bean;

public class BaseBean {

    public String key;//操作的接口名

    public String paras;//传递的参数  JSON

    public String tag;

    public String alias;

    @Override
    public String toString() {
        return "BaseBean{" +
                "key='" + key + '\'' +
                ", paras='" + paras + '\'' +
                ", tag='" + tag + '\'' +
                ", alias='" + alias + '\'' +
                '}';
    }
}
