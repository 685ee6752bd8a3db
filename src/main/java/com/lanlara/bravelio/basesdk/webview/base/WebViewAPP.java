/*
 * Wraps a WebView in a FrameLayout inflated from the web_view layout so a screen can host a
 * configured page. Each constructor inflates the layout and looks up the WebView, and initWebView
 * must run before use to apply WebViewInitImpl's settings and clients. addJSFunctionListener
 * registers a JSFunction under the AppWebTag name, so page script can post messages back to the
 * app. viewDestroy tears the view down once the host is finished with it.
 */
package com.lanlara.bravelio.basesdk.webview.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.lanlara.bravelio.basesdk.R;
import com.lanlara.bravelio.basesdk.webview.JSFunction;
import com.lanlara.bravelio.basesdk.webview.JSFunctionInterface;

public class WebViewAPP extends FrameLayout {

    private Context mContext;

    public WebView mWebView;
    public WebChromeClientImpl mWebChromeClient;

    public WebViewAPP(Context context) {
        super(context);
        initView(context);
    }

    public WebViewAPP(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WebViewAPP(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        inflate(mContext, R.layout.web_view, this);
        mWebView = findViewById(R.id.app_web_view);
    }

    @SuppressLint("JavascriptInterface")
    public void initWebView() {
        // findViewById returns null when the layout lacks the app_web_view id, and in that case no
        // setup happens.
        if (null == mWebView) return;
        WebViewInitImpl webViewInit = new WebViewInitImpl();
        mWebView = webViewInit.initWebView(mWebView);
        // The chrome client needs an AppCompatActivity. With any other context, mWebChromeClient
        // stays null and the WebView keeps its default chrome client.
        if (mContext instanceof AppCompatActivity) {
            mWebChromeClient = webViewInit.initWebChromeClient((AppCompatActivity) mContext);
            mWebView.setWebChromeClient(mWebChromeClient);
        }
        WebViewClient webViewClient = webViewInit.initWebViewClient();
        mWebView.setWebViewClient(webViewClient);
        webViewInit.setOnWebChromeListener(mOnWebChromeListener);

    }

    public void viewDestroy() {
        if (null != mWebView) {
            // An empty page replaces the current content first, then history is cleared, and the
            // WebView is detached and destroyed so it no longer holds the activity.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            removeView(mWebView);
            mWebView.destroy();
        }
    }

    /**
     * 添加js交互得方法
     *
     * @param jsFunctionInterface
     */
    public void addJSFunctionListener(Activity activity, JSFunctionInterface jsFunctionInterface) {
        JSFunction jsFunction = new JSFunction(activity, jsFunctionInterface);
        // Page script sees the JSFunction as a global object under the AppWebTag name and calls
        // its postMessage method.
        mWebView.addJavascriptInterface(jsFunction, WebViewConstants.AppWebTag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history. Only when no earlier page is left does the key go on
        // to the FrameLayout.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    WebChromeClientImpl.OnWebChromeListener mOnWebChromeListener = new WebChromeClientImpl.OnWebChromeListener() {
        @Override
        public void onReceivedTitle(WebView view, String title) {

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };


}
