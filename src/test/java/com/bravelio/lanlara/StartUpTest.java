/*
 * Robolectric tests of how the app starts: the application class and its managers, StartActivity's
 * routing on the first-start flag, the three-page intro in SplashActivity, and the main page's
 * exit on a second Back press. Each test builds its own activities with Robolectric controllers.
 */
package com.bravelio.lanlara;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.bravelio.lanlara.view.MainActivity;
import com.bravelio.lanlara.view.SplashActivity;
import com.bravelio.lanlara.view.StartActivity;
import com.lanlara.bravelio.basesdk.BaseAPP;
import com.lanlara.bravelio.basesdk.jg.JGKeyForSP;
import com.lanlara.bravelio.basesdk.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2, 3 and 5: the app's start through its manifest, the intro and the back-twice exit (with job 16's page clean-up). */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void appStartSetsUpTheManagers() {
        // Robolectric creates the application declared in the manifest, so it must be APP, and
        // BaseAPP.mContext must be that same instance.
        assertTrue(RuntimeEnvironment.getApplication() instanceof APP);
        assertSame(RuntimeEnvironment.getApplication(), BaseAPP.mContext);
        assertNotNull(BaseAPP.mManager.mLocationClient);
        assertNotNull(BaseAPP.mManagerJG);
        // A fresh install has no stored first-start value, so getString gives "".
        assertEquals("", SPUtil.getString(JGKeyForSP.app_first_start));
    }

    @Test
    public void firstStartShowsThreeIntroPagesWithTheButtonOnTheLast() {
        // setup runs create, start and resume. With the flag empty, StartActivity starts
        // SplashActivity and finishes itself.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // Creating SplashActivity stores the first-start flag, so the next launch skips the intro.
        assertEquals("SplashActivity", SPUtil.getString(JGKeyForSP.app_first_start));
        ViewPager pager = splash.findViewById(R.id.splash_vp);
        assertEquals(3, pager.getAdapter().getCount());
        // Moving to page 1 and idling the looper makes the pager also create the neighbouring
        // pages 0 and 2, so all three fragments exist.
        pager.setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        List<Fragment> pages = splash.getSupportFragmentManager().getFragments();
        assertEquals(3, pages.size());
        for (int i = 0; i < 3; i++) {
            View button = pages.get(i).getView().findViewById(R.id.fragment_start_btn);
            // Only the third page (index 2) shows the start button, and the other two hide it with
            // GONE.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, button.getVisibility());
        }
        // Clicking the button opens MainActivity and finishes the intro.
        pages.get(2).getView().findViewById(R.id.fragment_start_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartGoesStraightToTheMainPage() {
        SPUtil.putString(JGKeyForSP.app_first_start, "SplashActivity");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void backTwiceLeavesTheMainPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The first Back press only shows the exit hint toast. A second press straight after
        // finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点击一次返回退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        WebView webView = Page.webView(main);
        // Destroying the main page loads empty data into its WebView and clears its history, which
        // the last two asserts check.
        controller.pause().stop().destroy();
        assertEquals("", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
    }
}
