/*
 * Passes WebView chrome events on to the app. Title and progress updates go to an optional
 * listener, and a page's file input becomes an EventBus MessageEvent that asks for the camera or
 * the album. The pending ValueCallback is kept until the host activity forwards the picker's
 * result through onActivityResult, which hands the page one Uri or null and then clears the
 * callback.
 */
package com.lanlara.bravelio.basesdk.webview.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanlara.bravelio.basesdk.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * description 标题、进度和网页的文件选择（相册或相机）
 */
public class WebChromeClientImpl extends WebChromeClient {

    public interface OnWebChromeListener {
        void onReceivedTitle(WebView view, String title);

        void onProgressChanged(WebView view, int newProgress);
    }

    private OnWebChromeListener mOnWebChromeListener;

    /** 网页文件选择的回调，选择结束后置空 */
    private ValueCallback<Uri[]> mFilePathCallback;

    public void setOnWebChromeListener(OnWebChromeListener listener) {
        mOnWebChromeListener = listener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (null != mOnWebChromeListener) mOnWebChromeListener.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (null != mOnWebChromeListener) mOnWebChromeListener.onProgressChanged(view, newProgress);
    }

    /**
     * 网页打开文件选择：要求拍照时打开相机，否则打开相册
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true below commits the app to answering this callback later.
        mFilePathCallback = filePathCallback;
        MessageEvent event = new MessageEvent();
        event.typeEvent = fileChooserParams.isCaptureEnabled() ? JSToAppKey.app_open_camera : JSToAppKey.app_open_photo;
        EventBus.getDefault().post(event);
        return true;
    }

    /**
     * 相册或相机（请求码 17）的结果交给网页；取消时交 null，网页可再次选择
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Uri cameraUri) {
        // Other request codes belong to other screens, and with no pending callback there is
        // nothing to answer.
        if (requestCode != 17 || null == mFilePathCallback) return;
        Uri uri = null;
        if (resultCode == Activity.RESULT_OK) {
            // An album pick returns the chosen Uri in data. A camera capture brings no data Uri,
            // so the Uri the camera wrote to is used instead.
            uri = (null != data && null != data.getData()) ? data.getData() : cameraUri;
        }
        mFilePathCallback.onReceiveValue(null == uri ? null : new Uri[]{uri});
        // Clearing makes a repeated result do nothing until the page opens a new chooser.
        mFilePathCallback = null;
    }
}
