/*
 * Robolectric tests of MainActivity against the TestServer. Each one first sets a known login
 * state through AppTest. They cover the location refresh timed on the looper clock, the update
 * offer switched through PgyerTestSwitch, a single back press, and two screens getting 302 for a
 * stale token. System properties, the update offer and LocationUtil's cached fix are restored in
 * finally blocks, because the server and static state outlive a test.
 */
package com.quaderia.bookstadium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pgyersdk.update.PgyerTestSwitch;
import com.pgyersdk.update.javabean.AppBean;
import com.quaderia.bookstadium.config.BookStadiumApplication;
import com.quaderia.bookstadium.features.home.HomeTabs;
import com.quaderia.bookstadium.features.list.ListDataActivity;
import com.quaderia.bookstadium.features.user.LoginRegisterActivity;
import com.quaderia.bookstadium.features.user.UserManager;
import com.quaderia.bookstadium.utils.LocationUtil;
import com.quaderia.common.util.NeedReLogin;
import com.quaderia.common.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's own duties: location refresh, update check, back press and re-login on 302. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    private static void idle(long ms) {
        // Moves the main looper's clock ahead by ms and runs whatever falls due, without waiting
        // in real time.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void locationIsTakenAtStartAndRefreshedEveryFiveMinutes() {
        AppTest.logout();
        HomeTabs.startMain(true);
        AppTest.waitUntil("the first fix", () -> LocationUtil.cacheLat == 23.129);
        // The new fix is set before the clock moves. After four minutes the cache must still hold
        // the first fix; the fifth minute must bring this one.
        System.setProperty("stub.location.lat", "22.55");
        System.setProperty("stub.location.lng", "114.06");
        try {
            idle(Duration.ofMinutes(4).toMillis());
            assertEquals(23.129, LocationUtil.cacheLat, 0);
            idle(Duration.ofMinutes(1).toMillis());
            AppTest.waitUntil("the refreshed fix", () -> LocationUtil.cacheLat == 22.55 && LocationUtil.cacheLng == 114.06);
        } finally {
            System.clearProperty("stub.location.lat");
            System.clearProperty("stub.location.lng");
            LocationUtil.cacheLat = 23.129; // the stand-in's fix, as other tests expect it
            LocationUtil.cacheLng = 113.264;
        }
    }

    /** The newest dialog titled as the update offer, or null. */
    private static Dialog updateDialog() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Later matches overwrite last, so the newest dialog showing the title in its decor
            // view wins.
            if (HomeTabs.find(d.getWindow().getDecorView(), "版本更新") != null) last = d;
        }
        return last;
    }

    @Test
    public void updateCheckSaysNothingWithoutAnUpdateAndOffersOneWhenThereIs() {
        AppTest.logout();
        ActivityController<MainActivity> quiet = Robolectric.buildActivity(MainActivity.class).setup();
        // 2.5 s passes the two-second check, so null here means no dialog was offered.
        idle(2500);
        assertNull(updateDialog());
        quiet.pause().stop().destroy();

        AppBean update = new AppBean();
        update.setReleaseNote("修复若干问题");
        update.setDownloadURL(TestServer.get().baseUrl() + "app.apk");
        PgyerTestSwitch.offer(update);
        try {
            ActivityController<MainActivity> offered = Robolectric.buildActivity(MainActivity.class).setup();
            idle(1500);
            // 1.5 s and then 2.1 s on the clock bracket the two-second mark at which the dialog
            // must appear.
            assertNull("the check waits two seconds", updateDialog());
            idle(600);
            View dialog = updateDialog().getWindow().getDecorView();
            assertNotNull(HomeTabs.find(dialog, "修复若干问题"));
            HomeTabs.tap(dialog, "更新");
            List<String> downloads = PgyerTestSwitch.downloads();
            assertEquals(update.getDownloadURL(), downloads.get(downloads.size() - 1));

            // Once offered, coming back to the screen does not ask again.
            offered.pause().resume();
            idle(2500);
            // The newest offer dialog is not showing after pause and resume, so no new offer was
            // made.
            assertFalse(updateDialog().isShowing());
        } finally {
            PgyerTestSwitch.offer(null);
        }
    }

    @Test
    public void firstBackPressAsksForASecond() {
        // A second press within two seconds ends the process (System.exit), so it is not pressed here.
        AppTest.logout();
        MainActivity main = HomeTabs.startMain(false);
        main.onBackPressed();
        AppTest.waitUntil("the toast", () -> "再按一次退出".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
    }

    @Test
    public void a302FromTheServerOpensTheLoginScreenOnce() throws Exception {
        AppTest.loginAs("13800000000", "abc123");
        // The server no longer knows this token.
        UserManager.getInstance().setToken("stale-token");
        // The header copy is what requests carry, so it has to change too for the 302 to happen.
        BookStadiumApplication.getHeaderData().setToken("stale-token");
        MainActivity main = HomeTabs.startMain(true);
        int[] events = new int[1];
        // Subscribes before the list screens start, so neither NeedReLogin event is missed.
        Disposable counting = RxUtil.getDefault().toObservable(NeedReLogin.class).subscribe(e -> events[0]++);
        // Two screens of the user's own lists ask at once; both get 302.
        Robolectric.buildActivity(ListDataActivity.class, new Intent().putExtra("tag", "collected_stadium_list")).setup();
        Robolectric.buildActivity(ListDataActivity.class, new Intent().putExtra("tag", "my_mark_list")).setup();
        // Takes main's first started activity. The null check at the end requires that there was
        // no second one.
        Intent login = HomeTabs.nextStarted(main);
        assertEquals(LoginRegisterActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", UserManager.getInstance().getToken());
        // Both events are awaited first, so the second 302 has been handled before the absence of
        // another login start is asserted.
        AppTest.waitUntil("both answers handled", () -> events[0] >= 2);
        counting.dispose();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
