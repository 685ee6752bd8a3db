/*
 * Bridges requests from a web page to native features and sends the results back through EventBus.
 * postMessage dispatches on the bean key. Location and image saving first request permission, and
 * the permission callbacks post a MessageEvent named after the request, which
 * onWebViewMessageEvent passes to the matching callback. Subscribers only receive events between
 * onStart and onStop, and a sticky notification event is consumed once and turned into an
 * openWindow call.
 */
package com.lanlara.bravelio.basesdk.baseActivity;

import android.text.TextUtils;

import com.lanlara.bravelio.basesdk.BaseAPP;
import com.lanlara.bravelio.basesdk.MessageEvent;
import com.lanlara.bravelio.basesdk.SendBaseBeanListener;
import com.lanlara.bravelio.basesdk.bean.BaseBean;
import com.lanlara.bravelio.basesdk.bean.SendBaseBean;
import com.lanlara.bravelio.basesdk.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseWebViewActivity {

    public static String JG_Tag = "main_jg_url";

    /**
     * Set by saveImageToLocal, then read and cleared by saveImagePermission, so each stored
     * request serves one permission result.
     */
    private BaseBean mBitmapMsg;//需要保存图的信息

    @Override
    protected void onStart() {
        super.onStart();
        // All three subscribers take MessageEvent, so each post reaches all of them and each acts
        // only on its own typeEvent values; any pending sticky event is delivered during this
        // call.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onWebViewMessageEvent(final MessageEvent event) {
        String msg = event.getMsgEvent();
        switch (event.typeEvent) {
            case "getLocation": {
                LogUtils.e("--->address = " + msg);
                getLocationCallback(msg);
                break;
            }
            case "saveImageToLocal": {
                saveImageToLocalCallback(msg);
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onAppMessageEvent(final MessageEvent event) {
        switch (event.typeEvent) {
            case "app_photo": {
                LogUtils.e("--->app_open_photo = ");
                getPermissionForOpenPhoto();
                break;
            }
            case "app_camera": {
                LogUtils.e("--->app_open_camera = ");
                getPermissionForOpenCamera();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 粘性消息
     *
     * @param event stickyMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onJGMessageEvent(MessageEvent event) {
        switch (event.typeEvent) {
            case "app_get_Notification_Message": {
                // Removed before acting so that the next onStart registration does not deliver the
                // same notification again.
                EventBus.getDefault().removeStickyEvent(event);
                LogUtils.e("onJGMessageEvent --->" + event.getMsgEvent());
                openActivityForJG(event.getMsgEvent());
                break;
            }
            default:
                break;
        }
    }

    private void openActivityForJG(String paras) {
        // Empty parameters end the call; otherwise openWindow gets a bean with only paras set.
        if (TextUtils.isEmpty(paras)) return;
        BaseBean bean = new BaseBean();
        bean.paras = paras;
        openWindow(bean);
    }

    /**
     * 所有接口功能集合处
     */
    @Override
    public void postMessage(BaseBean bean) {
        // Unlisted keys are ignored, and a null key throws NullPointerException from the string
        // switch.
        switch (bean.key) {
            case "getLocation": {
                getLocation();
                break;
            }
            case "openWindow": {
                openWindow(bean);
                break;
            }
            case "closeWindow": {
                closeWindow(bean);
                break;
            }
            case "saveImageToLocal": {
                saveImageToLocal(bean);
                break;
            }
            case "setJiGuangUser": {
                BaseAPP.mManagerJG.setAliasAndTag(bean.alias, bean.tag);
                break;
            }
            case "deleteJiGuangUser": {
                BaseAPP.mManagerJG.deleteAliasAndTags();
                break;
            }
            default:
                break;
        }
    }

    protected void closeWindow(BaseBean bean) {

    }

    /**
     * Empty here; it is reached both from openWindow requests and from push notifications via
     * openActivityForJG.
     */
    protected void openWindow(BaseBean bean) {

    }

    /**
     * 保存图片操作
     */
    protected void saveImageToLocal(final BaseBean bean) {
        // Stored before asking, because the result arrives later in saveImagePermission.
        mBitmapMsg = bean;
        getPermissionForBitmap();
    }

    /**
     * 获取位置
     */
    protected void getLocation() {
        getPermissionForLocation();
    }

    /**
     * 获取位置的权限监听
     */
    @Override
    protected void locationPermission(boolean ok) {
        super.locationPermission(ok);
        // On refusal an error getLocation event is posted, so the page still gets an answer.
        if (ok) {
            startLocation();
        } else {
            MessageEvent event = new MessageEvent();
            event.setErrorSendBeanMsg("暂无权限");
            event.typeEvent = "getLocation";
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 存储图片的权限监听
     */
    @Override
    protected void saveImagePermission(boolean ok) {
        super.saveImagePermission(ok);
        if (ok) {
            // paras is passed as a value, so clearing mBitmapMsg below does not affect this save;
            // the listener posts the result as a saveImageToLocal event.
            startSaveBitmap(mBitmapMsg.paras, new SendBaseBeanListener() {
                @Override
                public void sendBeanListener(SendBaseBean sendBean) {
                    //MessageEvent操作
                    MessageEvent event = new MessageEvent();
                    event.setOkSendBeanMsg(sendBean);
                    event.typeEvent = "saveImageToLocal";
                    EventBus.getDefault().post(event);
                }
            });
        } else {
            MessageEvent event = new MessageEvent();
            event.setErrorSendBeanMsg("暂无权限");
            event.typeEvent = "saveImageToLocal";
            EventBus.getDefault().post(event);
        }
        mBitmapMsg = null;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onStart; events posted while stopped are missed unless they are sticky.
        EventBus.getDefault().unregister(this);
    }


}
