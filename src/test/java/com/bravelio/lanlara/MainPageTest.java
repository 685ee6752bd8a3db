package com.bravelio.lanlara;

import com.bravelio.lanlara.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Runs each test on a started MainActivity and stops it after, so that it leaves EventBus. */
public abstract class MainPageTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    @Before
    public void startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        shadowOf(main).getNextStartedActivity(); // the start-up permission request
    }

    @After
    public void closeMain() {
        controller.pause().stop().destroy();
    }
}
