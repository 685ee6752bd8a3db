/*
 * Base activity for screens built around a web page: initWebView sets up a WebViewAPP, keeps its
 * WebView and registers this activity as its JavaScript function listener. setUrl loads pages, and
 * app2Js answers the page by calling a wxlmapp function with one quoted string argument.
 * initWebView must run before onActivityResult or onDestroy, which use mWebViewAPP without a null
 * check.
 */
package com.lanlara.bravelio.basesdk.baseActivity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanlara.bravelio.basesdk.BaseAPP;
import com.lanlara.bravelio.basesdk.SendBaseBeanListener;
import com.lanlara.bravelio.basesdk.bean.SendBaseBean;
import com.lanlara.bravelio.basesdk.utils.SaveBitmapUtils;
import com.lanlara.bravelio.basesdk.webview.JSFunctionInterface;
import com.lanlara.bravelio.basesdk.webview.base.WebViewAPP;
import com.lanlara.bravelio.basesdk.webview.base.WebViewConstants;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseWebViewActivity extends PermissionActivity implements JSFunctionInterface{

    protected WebViewAPP mWebViewAPP;

    protected WebView mWebView;

    protected void initWebView(WebViewAPP webViewAPP)
    {
        mWebViewAPP = webViewAPP;

        mWebViewAPP.initWebView();
        mWebView = mWebViewAPP.mWebView;

        mWebViewAPP.addJSFunctionListener(this,this);

    }

    protected void setUrl(String url)
    {
        // A null or empty url falls back to the bundled error page.
        if (TextUtils.isEmpty(url))
            url = "file:////android_asset/error.html";

        // Guards calls made before initWebView.
        if (mWebView == null)
            return;

        mWebView.loadUrl(url);
    }

    protected void saveImageToLocalCallback(String error)
    {
        app2Js("saveImageToLocalCallback",error);
    }

    protected void closeWindowCallback(String error)
    {
        app2Js("closeWindowCallback",error);
    }

    protected void getLocationCallback(String backLoc)
    {
        app2Js("getLocationCallback",backLoc);
    }

    protected void app2Js(final String function, String data)
    {
        if (mWebView == null)
            return;

        if (TextUtils.isEmpty(function))
            return;

        // escape the data so it stays inside the single-quoted JS string literal
        String escaped = data == null ? null : data.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");

        // Example: data it's becomes ('it\'s'), so the page runs
        // wxlmapp.closeWindowCallback('it\'s') for that callback; null data becomes ('null').
        final String jsMsg = "('"+escaped+"')";

        // Posted to the web view so the load runs on its UI thread even when called from a
        // background callback.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:wxlmapp."+ function + jsMsg);
            }
        });
    }

    protected void startLocation() {
        // Uses the map manager that BaseAPP.onCreate creates.
        BaseAPP.mManager.startLocation();
    }

    protected void startSaveBitmap(String url, final SendBaseBeanListener beanListener) {
        new SaveBitmapUtils(this).save(url, new Observer<SendBaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SendBaseBean value) {
                if (beanListener != null)
                    beanListener.sendBeanListener(value);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are wrapped as a SendBaseBean with the error code and exception
                // message, so the listener handles one shape for success and failure.
                if (beanListener != null)
                {
                    SendBaseBean bean = new SendBaseBean();
                    bean.error = WebViewConstants.errorCode;
                    bean.msg = e.getMessage();
                    beanListener.sendBeanListener(bean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes mCameraUri so the chrome client can pick up a photo taken with openCamera.
        mWebViewAPP.mWebChromeClient.onActivityResult(requestCode,resultCode,data,mCameraUri);
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the activity's own destroy runs.
        mWebViewAPP.viewDestroy();
        super.onDestroy();
    }
}
