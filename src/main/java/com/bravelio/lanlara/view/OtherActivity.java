/*
 * Shows one web page whose URL arrives in the Url_TAG extra and can open further copies of itself
 * on top. When a page closes, its message goes back to the opener as a result. Each level relays
 * its child's message to its own page through closeWindowCallback.
 */
package com.bravelio.lanlara.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanlara.bravelio.basesdk.baseActivity.WebViewActivity;
import com.lanlara.bravelio.basesdk.bean.BaseBean;
import com.lanlara.bravelio.basesdk.webview.base.WebViewAPP;
import com.bravelio.lanlara.R;

public class OtherActivity extends WebViewActivity {

    /**
     * Extra key carrying the URL to load, set both by MainActivity and by this class.
     */
    public static String Url_TAG = "Url_TAG";

    /**
     * Extra key for the message returned when this window closes.
     */
    public static String mMessage_tag = "mMessage_tag";

    public static int mOtherActivity_requestCode = 10010;
    /**
     * Result code set on close. MainActivity and this class both check for it, so every level
     * accepts the same code.
     */
    public static int mOtherActivity_resultCode = 10011;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);

        WebViewAPP webViewAPP = findViewById(R.id.other_wv);
        initWebView(webViewAPP);
        // Loads the URL the opener passed in the intent.
        setUrl(getIntent().getStringExtra(Url_TAG));
    }


    @Override
    protected void closeWindow(BaseBean baseBean) {
        super.closeWindow(baseBean);
        Intent intent = new Intent();
        // The page's paras value becomes the message, and setResult runs before finish so the
        // opener receives it.
        intent.putExtra(mMessage_tag, baseBean.paras);
        setResult(mOtherActivity_resultCode, intent);
        finish();
    }

    @Override
    protected void openWindow(BaseBean baseBean) {
        super.openWindow(baseBean);

        Intent intent = new Intent(OtherActivity.this, OtherActivity.class);
        intent.putExtra(Url_TAG, baseBean.paras);
        // Nested pages use their own request code, which onActivityResult below checks.
        startActivityForResult(intent, mOtherActivity_requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mOtherActivity_requestCode && resultCode == mOtherActivity_resultCode) {
            String message = data.getStringExtra(mMessage_tag);
            closeWindowCallback(message);
        }
    }
}
