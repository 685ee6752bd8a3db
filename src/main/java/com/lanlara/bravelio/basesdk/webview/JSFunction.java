/*
 * Passes messages from page JavaScript to a native listener. postMessage, exposed through
 * @JavascriptInterface, moves to the activity's UI thread and parses the JSON text into a BaseBean
 * with Gson. It then hands the bean to the listener; a failure becomes a bean with key "-1" and
 * the exception message.
 */
package com.lanlara.bravelio.basesdk.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.lanlara.bravelio.basesdk.bean.BaseBean;
import com.lanlara.bravelio.basesdk.utils.LogUtils;

public class JSFunction {

    private final Gson mGson;

    private JSFunctionInterface mFunctionInterface;
    private Activity mActivity;

    public JSFunction(Activity mActivity, JSFunctionInterface jsFunctionInterface) {
        this.mFunctionInterface = jsFunctionInterface;
        this.mActivity = mActivity;
        mGson = new Gson();
    }

    @JavascriptInterface
    public void postMessage(final String msg) {
        if (null != mFunctionInterface) {
            // Calls through a JavaScript interface arrive on a WebView background thread, so the
            // work is posted to the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseBean bean;
                    try {
                        LogUtils.e("postMessage msg ---> " + msg);


                        bean = mGson.fromJson(msg, BaseBean.class);


                        mFunctionInterface.postMessage(bean);
                    } catch (Exception e) {
                        // An exception thrown by the listener also lands here, so the listener is
                        // then called a second time with the error bean.
                        bean = new BaseBean();
                        bean.key = "-1";
                        bean.paras = e.getMessage();
                        mFunctionInterface.postMessage(bean);
                    }
                }
            });
        }
    }



}
