/*
 * Tests the start screens. SplashActivity waits two seconds on the computation scheduler. On a
 * first use of this version code it then opens GuideActivity with no request. Otherwise it fetches
 * /navigate and opens MainActivity when the user is logged in or direct seeding is on, and
 * LoginActivity when neither holds. On its last page GuideActivity does the same fetch, marks the
 * version as seen and moves to MainActivity. Both screens store the reply's hasDirectSeeding flag
 * and result in common settings.
 */
package com.calteto.app.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calteto.app.AppContext;
import com.calteto.app.AppTest;
import com.calteto.app.R;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.*;

public class StartTest extends AppTest {
    private static final String NAV = "{\"hasDirectSeeding\":true,\"data\":[{\"directSeedingTitle\":\"A\",\"directSeedingUrl\":\"http://a/\"}]}";

    private static AppContext app() {
        return AppContext.getInstance();
    }

    private static void seen() {
        // The key joins the current version code with _firstUse, so the seen mark holds for this
        // version code only; the value false is what sends the splash past the guide.
        app().addProperty(app().getPackageInfo().versionCode + "_firstUse", "false", "firstUse");
    }

    /** Launches the splash, lets its 2 s pass and gives the screen it opened. */
    private String splash(TestScheduler clock) {
        SplashActivity splash = launch(SplashActivity.class);
        // The splash delay runs on the TestScheduler, so it passes only when the clock is moved
        // here, with no real waiting.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void splashPicksGuideThenMainOrLogin() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every request for the computation scheduler gets this clock; it must be installed before
        // the first launch, or splash() would move a clock the activity does not use.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        assertEquals(GuideActivity.class.getName(), splash(clock));
        assertEquals(0, server.getRequestCount());

        seen();
        answer("{\"hasDirectSeeding\":false,\"data\":[]}");
        assertEquals(LoginActivity.class.getName(), splash(clock));
        assertEquals("/navigate", request().getPath());

        app().setUserByObj("isLogin", true);
        answer("{\"hasDirectSeeding\":false,\"data\":[]}");
        assertEquals(MainActivity.class.getName(), splash(clock));

        app().setUserByObj("isLogin", false);
        answer(NAV);
        assertEquals(MainActivity.class.getName(), splash(clock));
        assertEquals(true, app().getCommonByObj("hasDirectSeeding", false));
        assertTrue(((String) app().getCommonByObj("hasDirectSeedingResult", "")).contains("http://a/"));
    }

    @Test
    public void guideLastPageFetchesNavigationAndMovesOn() throws Exception {
        GuideActivity guide = launch(GuideActivity.class);
        View click = guide.findViewById(R.id.clickView);
        // performClick returns false when no click listener is set, so the click view does not
        // take taps on the first page.
        assertFalse(click.performClick());
        ViewPager pager = guide.findViewById(R.id.guideViewPager);
        // Index 2 is the third page, the last one the test expects the guide to have.
        pager.setCurrentItem(2);
        answer(NAV);
        click.performClick();
        // The fetch and the move to the next screen finish on the main looper, so the looper must
        // be idled before the checks.
        idle();
        assertEquals("/navigate", request().getPath());
        assertEquals(1, server.getRequestCount());
        assertEquals(true, app().getCommonByObj("hasDirectSeeding", false));
        assertTrue(((String) app().getCommonByObj("hasDirectSeedingResult", "")).contains("http://a/"));
        assertEquals("false", app().getProperty(app().getPackageInfo().versionCode + "_firstUse", "true", "firstUse"));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
