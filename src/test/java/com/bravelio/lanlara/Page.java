package com.bravelio.lanlara;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.lanlara.bravelio.basesdk.webview.JSFunction;
import com.lanlara.bravelio.basesdk.webview.base.WebViewConstants;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plays a page in an activity's WebView: calls the bridge and reads what app2Js loaded. */
final class Page {

    static WebView webView(Activity activity) {
        return activity.findViewById(R.id.app_web_view);
    }

    static void post(Activity activity, String json) {
        ((JSFunction) shadowOf(webView(activity)).getJavascriptInterface(WebViewConstants.AppWebTag)).postMessage(json);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastUrl(Activity activity) {
        idle();
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /** Waits up to 5 s for work on other threads to reach the page; returns the callback's argument. */
    static String awaitCallback(Activity activity, String callback) throws InterruptedException {
        String prefix = WebViewConstants.js_tag + callback + "('";
        for (int i = 0; i < 500 && !String.valueOf(lastUrl(activity)).startsWith(prefix); i++) {
            Thread.sleep(10);
        }
        String url = lastUrl(activity);
        assertTrue(url, url.startsWith(prefix));
        return url.substring(prefix.length(), url.length() - 2);
    }
}
