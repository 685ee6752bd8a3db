/*
 * Robolectric tests of the push features: the page's setJiGuangUser and deleteJiGuangUser
 * messages, the push manager held by BaseAPP, and the receiver's handling of notifications from
 * the JPush library. Each test first stores a non-empty first-start flag and grants location,
 * camera and storage permissions. A MainActivity started through startMain is paused, stopped and
 * destroyed after the test.
 */
package com.bravelio.lanlara;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bravelio.lanlara.view.MainActivity;
import com.bravelio.lanlara.view.OtherActivity;
import com.bravelio.lanlara.view.StartActivity;
import com.lanlara.bravelio.basesdk.BaseAPP;
import com.lanlara.bravelio.basesdk.jg.JGKeyForSP;
import com.lanlara.bravelio.basesdk.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11-14 and the push calls of 16: the page's push user and opened notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void laterStart() {
        // Any non-empty value makes StartActivity skip the intro. This one matches what
        // SplashActivity itself stores.
        SPUtil.putString(JGKeyForSP.app_first_start, "SplashActivity");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeMain() {
        // The controller is null when a test never started MainActivity, as in
        // deleteTagsAndStopReachThePushService.
        if (null != controller) controller.pause().stop().destroy();
    }

    private MainActivity startMain(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void pageSetsAndDeletesThePushUser() {
        MainActivity main = startMain(null);
        // Once the bridge handles the message, the alias and tag are saved to SharedPreferences
        // under the JG keys.
        Page.post(main, "{\"key\":\"setJiGuangUser\",\"alias\":\"user1\",\"tag\":\"vip\"}");
        assertEquals("user1", SPUtil.getString(JGKeyForSP.JG_Alias));
        assertEquals("vip", SPUtil.getString(JGKeyForSP.JG_Tags));

        // Counts the broadcasts sent so far. Repeating the same alias and tag, or sending an empty
        // alias, must add no broadcast.
        int sent = shadowOf(app).getBroadcastIntents().size();
        Page.post(main, "{\"key\":\"setJiGuangUser\",\"alias\":\"user1\",\"tag\":\"vip\"}");
        Page.post(main, "{\"key\":\"setJiGuangUser\",\"alias\":\"\"}");
        assertEquals(sent, shadowOf(app).getBroadcastIntents().size());

        // Deleting resets both stored values to "", the same value getString returns for a key
        // never saved.
        Page.post(main, "{\"key\":\"deleteJiGuangUser\"}");
        assertEquals("", SPUtil.getString(JGKeyForSP.JG_Alias));
        assertEquals("", SPUtil.getString(JGKeyForSP.JG_Tags));
    }

    @Test
    public void deleteTagsAndStopReachThePushService() {
        // Calls the manager directly, with no activity running. Page.idle runs the queued
        // main-looper work that stores the tag.
        BaseAPP.mManagerJG.setTagForJg("vip");
        Page.idle();
        assertEquals("vip", SPUtil.getString(JGKeyForSP.JG_Tags));
        BaseAPP.mManagerJG.deleteTags("vip");
        Page.idle();
        assertEquals("", SPUtil.getString(JGKeyForSP.JG_Tags));
        // stopJG is called only to show that it completes without throwing, and nothing is
        // asserted after it.
        BaseAPP.mManagerJG.stopJG();
    }

    @Test
    public void openedNotificationOpensItsUrlInANewWindow() {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"redurl\":\"http://app.example/news\"}";
        // The notification extras carry a redurl. Opening the notification must launch
        // StartActivity and end with OtherActivity showing that URL.
        new ReceiverForJG().onNotifyMessageOpened(app, message);

        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        // Replays the launch chain: with the later-start flag, StartActivity starts MainActivity,
        // and that started intent is used to build MainActivity.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        MainActivity main = startMain(shadowOf(start).getNextStartedActivity());

        Intent window = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), window.getComponent().getClassName());
        assertEquals("http://app.example/news", window.getStringExtra(OtherActivity.Url_TAG));
    }

    @Test
    public void notificationWithoutExtrasOnlyOpensTheApp() {
        // Reports MainActivity as the base of a running task before the receiver callbacks run.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ReceiverForJG receiver = new ReceiverForJG();
        // These callbacks are called to show that they start no activity. Only the open callback
        // below should launch anything.
        receiver.onNotifyMessageArrived(app, new NotificationMessage());
        receiver.onMessage(app, new CustomMessage());
        receiver.onMultiActionClicked(app, new Intent());
        receiver.onRegister(app, "registration");
        receiver.onNotifyMessageOpened(app, new NotificationMessage());

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
        // Exactly one activity start occurs, so the other callbacks and the notification without
        // extras start nothing else.
        assertNull(shadowOf(app).getNextStartedActivity());
        MainActivity main = startMain(null);
        // Without a redurl, MainActivity opens no extra window.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
