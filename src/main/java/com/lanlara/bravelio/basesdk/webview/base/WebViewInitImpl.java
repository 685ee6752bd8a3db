/*
 * Prepares a WebView for the app: it turns on JavaScript, creates and keeps the chrome client, and
 * supplies a WebViewClient that replaces a failed load with the bundled error page.
 * setOnWebChromeListener takes effect only after initWebChromeClient has created that client.
 */
package com.lanlara.bravelio.basesdk.webview.base;

import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * description WebView的初始化实现
 */
public class WebViewInitImpl implements IWebViewInit {

    private WebChromeClientImpl mWebChromeClient;

    @Override
    public WebView initWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        return webView;
    }

    @Override
    public WebChromeClientImpl initWebChromeClient(AppCompatActivity context) {
        mWebChromeClient = new WebChromeClientImpl();
        return mWebChromeClient;
    }

    /**
     * 链接在本 WebView 中打开；主页面加载失败时显示 WebViewConstants.ErrorUrl
     */
    @Override
    public WebViewClient initWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Loading the error URL replaces the failed page, and failingUrl is not kept.
                view.loadUrl(WebViewConstants.ErrorUrl);
            }
        };
    }

    public void setOnWebChromeListener(WebChromeClientImpl.OnWebChromeListener listener) {
        if (null != mWebChromeClient) mWebChromeClient.setOnWebChromeListener(listener);
    }
}
