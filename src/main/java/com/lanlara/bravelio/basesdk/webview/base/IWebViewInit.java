/*
 * Contract for preparing a WebView: setting up the view itself, creating its chrome client for an
 * activity, and creating its page client.
 */
package com.lanlara.bravelio.basesdk.webview.base;

import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * description WebView的初始化
 */
public interface IWebViewInit {

    WebView initWebView(WebView webView);

    WebChromeClientImpl initWebChromeClient(AppCompatActivity context);

    WebViewClient initWebViewClient();

}
