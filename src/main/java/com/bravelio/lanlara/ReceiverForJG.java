/*
 * Receives JPush callbacks. Arrival, custom-message and multi-action events are only logged. Alias
 * and tag results are saved through SPUtil. Opening a notification parses its JSON extras into a
 * sticky EventBus event and then brings the app to the front. isAppRunning chooses between
 * starting StartActivity directly and using the package's launch intent.
 */
package com.bravelio.lanlara;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.lanlara.bravelio.basesdk.MessageEvent;
import com.lanlara.bravelio.basesdk.bean.NotificationAPPMessage;
import com.lanlara.bravelio.basesdk.utils.LogUtils;
import com.lanlara.bravelio.basesdk.utils.SPUtil;
import com.bravelio.lanlara.view.StartActivity;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>文件描述: 极光推送回调实现</p>
 */

public class ReceiverForJG extends JPushMessageReceiver {


    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtils.e("onNotifyMessageArrived --->" + notificationMessage.toString());
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtils.e("onMessage --->" + customMessage.toString());
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        LogUtils.e("onMultiActionClicked --->");
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
    }

    /**
     * 设置别名回调
     *
     * @param context
     * @param jPushMessage
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        String alias = jPushMessage.getAlias();
        LogUtils.e("--->onAliasOperatorResult = " + jPushMessage.toString());
        // Whatever getAlias returns is written under JG_Alias with no check, overwriting any
        // earlier value.
        SPUtil.putString("JG_Alias", alias);

    }

    /**
     * 设置Tag回调
     *
     * @param context
     * @param jPushMessage
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        LogUtils.e("--->onTagOperatorResult = " + jPushMessage.toString());
        Set<String> tags = jPushMessage.getTags();
        // Only a non-empty tag set is saved, so an empty result keeps the previously stored tags.
        // Tags are joined with commas, so {a, b} becomes "a,b", in the set's iteration order.
        if (null != tags && tags.size() > 0) {
            SPUtil.putString("JG_Tags", TextUtils.join(",", tags));
        }
    }

    /**
     * 消息推送响应回调
     *
     * @param context             上下文
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        LogUtils.e("onNotifyMessageOpened --->notificationMessage = " + notificationMessage.toString());
        String notificationExtras = notificationMessage.notificationExtras;
        // Extras are parsed only when present. Without extras no event is posted, but the app is
        // still brought forward below.
        if (!TextUtils.isEmpty(notificationExtras)) {
            Gson gson = new Gson();
            // The extras JSON is mapped onto NotificationAPPMessage, and only its redurl field is
            // read here.
            NotificationAPPMessage notificationBean = gson.fromJson(notificationExtras, NotificationAPPMessage.class);
            String url = notificationBean.redurl;
            MessageEvent messageEvent = new MessageEvent();
            // The typeEvent string tags the event, and the URL travels as its order message
            // payload.
            messageEvent.typeEvent = "app_get_Notification_Message";
            messageEvent.setOrderBeanMsg(url);
            // Posted sticky so that a subscriber registering after the app opens still receives
            // the last such event.
            EventBus.getDefault().postSticky(messageEvent);
        }

        //判断APP是否开启
        if (isAppRunning(context, "com.bravelio.lanlara")) {
            // When a task of this package is found, StartActivity is started directly.
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver context is not an activity.
            Intent intent = new Intent(context, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Otherwise the package's launch intent starts the app from its launcher entry.
            // RESET_TASK_IF_NEEDED lets an existing task be reset to that entry.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.bravelio.lanlara");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);

            LogUtils.e("是否开启app");
        }

    }

    /**
     * Scans at most 100 running tasks and returns true as soon as one task's base activity belongs
     * to the given package.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
        // An empty task list gives false before the loop runs.
        if (taskList.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : taskList) {
            if (info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

}
