/*
 * Shared web bridge constants: callback result codes and message, the JavaScript interface name, a
 * prefix for calling page functions, and the local error page.
 */
package com.lanlara.bravelio.basesdk.webview.base;

/**
 * description 诸如一些常量
 */
public interface WebViewConstants {

    /** 回调结果码，错误的 */
    String errorCode = "1";

    /** 回调结果码，成功的 */
    String okCode = "0";

    /** 回调结果消息，成功的时候 */
    String okMsg = "ok";


    String AppWebTag = "wxlmappface";
    String js_tag = "javascript:wxlmapp.";


    String ErrorUrl = "file:////android_asset/error.html";

}
