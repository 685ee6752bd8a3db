/*
 * Hosts the main web page in a WebViewAPP view and opens pages the page requests in OtherActivity.
 * The message that OtherActivity closes with is passed back to the main page. Exiting needs two
 * back presses within two seconds.
 */
package com.bravelio.lanlara.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.lanlara.bravelio.basesdk.baseActivity.WebViewActivity;
import com.lanlara.bravelio.basesdk.bean.BaseBean;
import com.lanlara.bravelio.basesdk.utils.Utils;
import com.lanlara.bravelio.basesdk.webview.base.WebViewAPP;
import com.bravelio.lanlara.R;

public class MainActivity extends WebViewActivity {


    /**
     * Request code for opening OtherActivity, which onActivityResult matches to route the returned
     * message.
     */
    public static int mMainActivity_requestCode = 10086;
    public static int mMainActivity_resultCode = 10087;


    /**
     * Time in milliseconds of the last back press that showed the exit toast. With 0 the first
     * press always shows the toast.
     */
    private long clickTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Calls the no-argument permission check from the base activity before the web view is set
        // up.
        checkSelfPermission();

        WebViewAPP webViewAPP = findViewById(R.id.main_wv);
        initWebView(webViewAPP);
        setUrl("https://app.example/MainPage.aspx?_P1=%c6%84%c5%af%c5%af%c5%a4%c5%a4%c5%a7%c5%a6%c5%a4%c5%a2");
    }

    @Override
    protected void openWindow(BaseBean baseBean) {
        // After the base handling, the page's paras value becomes the URL for a new OtherActivity,
        // whose result returns to onActivityResult.
        super.openWindow(baseBean);

        Intent intent = new Intent(MainActivity.this, OtherActivity.class);
        intent.putExtra(OtherActivity.Url_TAG, baseBean.paras);
        startActivityForResult(intent, mMainActivity_requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from that request carrying OtherActivity's result code are relayed. Leaving
        // the child without setResult gives RESULT_CANCELED, which is ignored.
        if (requestCode == mMainActivity_requestCode && resultCode == OtherActivity.mOtherActivity_resultCode) {
            String message = data.getStringExtra(OtherActivity.mMessage_tag);
            // The message the child page closed with is handed back to this page through
            // closeWindowCallback.
            closeWindowCallback(message);
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed and consumed, so it always goes through the
        // two-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // A press more than 2000 ms after the last toast shows the toast and restarts the window,
        // and a press within it finishes. For presses at t=5000 and t=6500, the first shows the
        // toast and the second, 1500 ms later, finishes.
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            Utils.showToast("再点击一次返回退出程序");
            clickTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
