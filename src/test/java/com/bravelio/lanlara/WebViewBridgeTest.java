/*
 * Robolectric tests of the main page's WebView and of the JavaScript bridge registered under
 * WebViewConstants.AppWebTag. They cover the start URL and settings, the error page, opening and
 * closing OtherActivity windows, malformed bridge messages and the page's file input. Messages go
 * in through Page.post, and answers are read from the last javascript: URL loaded. Each test runs
 * on the started MainActivity from MainPageTest.
 */
package com.bravelio.lanlara;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bravelio.lanlara.view.OtherActivity;
import com.lanlara.bravelio.basesdk.webview.JSFunction;
import com.lanlara.bravelio.basesdk.webview.base.WebViewConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4, 6, 7, 8 and 15: the main page, the bridge, windows and the page's file input. */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest extends MainPageTest {


    @Test
    public void mainPageLoadsTheAppUrlWithTheBridge() {
        WebView webView = Page.webView(main);
        // The main page loads WebUrl.baseUrl, which must be an https address.
        assertEquals(WebUrl.baseUrl, shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getJavascriptInterface(WebViewConstants.AppWebTag) instanceof JSFunction);
        // 10010 is the request code of the permission request MainActivity makes at start-up.
        assertEquals(10010, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void emptyUrlAndFailedLoadShowTheErrorPage() {
        // OtherActivity built with no URL extra shows the error page straight away.
        ActivityController<OtherActivity> otherController = Robolectric.buildActivity(OtherActivity.class).setup();
        assertEquals(WebViewConstants.ErrorUrl, Page.lastUrl(otherController.get()));
        otherController.pause().stop().destroy();

        WebView webView = Page.webView(main);
        // Calls the installed client's onReceivedError directly with the host-lookup error code.
        // WebViewInitImpl's client then loads the error page in place of the main URL.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", WebUrl.baseUrl);
        assertEquals(WebViewConstants.ErrorUrl, Page.lastUrl(main));
    }

    @Test
    public void openWindowThenCloseWindowAnswersTheOpener() {
        Page.post(main, "{\"key\":\"openWindow\",\"paras\":\"http://app.example/detail\"}");
        // openWindow starts OtherActivity for a result, carrying the URL given in paras.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OtherActivity.class.getName(), opened.intent.getComponent().getClassName());

        ActivityController<OtherActivity> otherController = Robolectric.buildActivity(OtherActivity.class, opened.intent).setup();
        OtherActivity other = otherController.get();
        assertEquals("http://app.example/detail", Page.lastUrl(other));

        // closeWindow finishes the window and sets its result code, with the paras value attached.
        Page.post(other, "{\"key\":\"closeWindow\",\"paras\":\"done\"}");
        assertTrue(other.isFinishing());
        assertEquals(OtherActivity.mOtherActivity_resultCode, shadowOf(other).getResultCode());
        otherController.pause().stop().destroy();

        // Feeding that result back to the opener makes it call closeWindowCallback with the
        // closing page's paras, here done.
        shadowOf(main).receiveResult(opened.intent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        assertEquals("javascript:wxlmapp.closeWindowCallback('done')", Page.lastUrl(main));
    }

    @Test
    public void messageThatIsNotJsonChangesNothing() {
        // Neither invalid JSON nor an unknown key may start an activity or load a new URL.
        Page.post(main, "not json");
        Page.post(main, "{\"key\":\"noSuchKey\"}");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(WebUrl.baseUrl, Page.lastUrl(main));
    }

    @Test
    public void fileInputWithCaptureTakesAPhotoForThePageAndCancelGivesNull() {
        // Slot 0 collects the camera answer and slot 1 collects the album answer.
        final Uri[][] received = new Uri[2][];
        WebChromeClient chrome = shadowOf(Page.webView(main)).getWebChromeClient();

        // A capture-enabled chooser reaches MainActivity as an EventBus event, and MainActivity
        // first asks for the camera permission. Page.idle runs the main-looper work the event
        // queued.
        chrome.onShowFileChooser(Page.webView(main), callback(received, 0), chooser(true));
        Page.idle();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Granting request 10014 starts the capture intent with request code 17, the only code
        // WebChromeClientImpl.onActivityResult accepts. Its output Uri comes from the app's
        // FileProvider authority.
        main.onRequestPermissionsResult(10014, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(17, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.lanlara.bravelio.basesdk.fileprovider", output.getAuthority());
        // RESULT_OK with null data makes onActivityResult fall back to the camera Uri, so the page
        // receives exactly that output Uri.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{output}, received[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without capture, the album opens as a chooser intent once storage permission has been
        // granted.
        chrome.onShowFileChooser(Page.webView(main), callback(received, 1), chooser(false));
        Page.idle();
        ShadowActivity.IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, album.intent.getAction());
        // Presetting the slot to a non-null value lets the assert prove that cancelling delivered
        // null, rather than leaving the slot untouched.
        received[1] = new Uri[0];
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
        assertNull(received[1]);
    }

    private static ValueCallback<Uri[]> callback(final Uri[][] received, final int index) {
        return new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received[index] = value;
            }
        };
    }

    /**
     * Minimal FileChooserParams for images. The chooser code in WebChromeClientImpl reads only
     * isCaptureEnabled.
     */
    private static WebChromeClient.FileChooserParams chooser(final boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return capture; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }
}
