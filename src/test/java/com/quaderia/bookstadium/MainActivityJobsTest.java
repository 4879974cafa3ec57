package com.quaderia.bookstadium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.pgyersdk.update.PgyerTestSwitch;
import com.pgyersdk.update.javabean.AppBean;
import com.quaderia.bookstadium.features.home.HomeTabs;
import com.quaderia.bookstadium.features.list.ListDataActivity;
import com.quaderia.bookstadium.features.user.LoginRegisterActivity;
import com.quaderia.bookstadium.features.user.UserManager;
import com.quaderia.bookstadium.utils.LocationUtil;

import com.quaderia.common.util.NeedReLogin;
import com.quaderia.common.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's own jobs: location refresh, update check, back press and re-login on 302. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityJobsTest {

    @Test
    public void locationIsTakenAtStartAndRefreshedEveryFiveMinutes() {
        AppTest.logout();
        MainActivity main = HomeTabs.startMain(true);
        AppTest.waitUntil("the first fix", () -> LocationUtil.cacheLat == 23.129);
        try {
            System.setProperty("stub.location.lat", "22.55");
            System.setProperty("stub.location.lng", "114.06");
            ShadowLooper.idleMainLooper(Duration.ofMinutes(4).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals(23.129, LocationUtil.cacheLat, 0);
            ShadowLooper.idleMainLooper(Duration.ofMinutes(1).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
            AppTest.waitUntil("the refreshed fix", () -> LocationUtil.cacheLat == 22.55 && LocationUtil.cacheLng == 114.06);
        } finally {
            System.clearProperty("stub.location.lat");
            System.clearProperty("stub.location.lng");
        }
        assertTrue(!main.isFinishing());
    }

    /** The newest dialog titled as the update offer, or null. */
    private static Dialog updateDialog() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (HomeTabs.find(d.getWindow().getDecorView(), "版本更新") != null) last = d;
        }
        return last;
    }

    @Test
    public void updateCheckSaysNothingWithoutAnUpdateAndOffersOneWhenThereIs() {
        AppTest.logout();
        ActivityController<MainActivity> quiet = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(updateDialog());
        quiet.pause().stop().destroy();

        AppBean update = new AppBean();
        update.setReleaseNote("修复若干问题");
        update.setDownloadURL("http://127.0.0.1/app.apk");
        PgyerTestSwitch.offer(update);
        try {
            ActivityController<MainActivity> offered = Robolectric.buildActivity(MainActivity.class).setup();
            ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertNull("the check waits two seconds", updateDialog());
            ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
            Dialog dialog = updateDialog();
            assertNotNull(HomeTabs.find(dialog.getWindow().getDecorView(), "修复若干问题"));
            HomeTabs.tap(dialog.getWindow().getDecorView(), "更新");
            assertEquals("http://127.0.0.1/app.apk", PgyerTestSwitch.downloads().get(PgyerTestSwitch.downloads().size() - 1));

            // Once offered, coming back to the screen does not ask again.
            offered.pause().resume();
            ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertTrue(!updateDialog().isShowing());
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
        assertTrue(!main.isFinishing());
    }

    @Test
    public void a302FromTheServerOpensTheLoginScreenOnce() throws Exception {
        AppTest.loginAs("13800000000", "abc123");
        // The server no longer knows this token.
        UserManager.getInstance().setToken("stale-token");
        com.quaderia.bookstadium.config.BookStadiumApplication.getHeaderData().setToken("stale-token");
        MainActivity main = HomeTabs.startMain(false);
        AppTest.waitUntil("the main screen's own start", () -> true);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started so far are not the login screen's concern
        }

        int[] events = new int[1];
        Disposable counting = RxUtil.getDefault().toObservable(NeedReLogin.class).subscribe(e -> events[0]++);
        // Two screens of the user's own lists ask at once; both get 302.
        Robolectric.buildActivity(ListDataActivity.class, new Intent().putExtra("tag", "collected_stadium_list")).setup();
        Robolectric.buildActivity(ListDataActivity.class, new Intent().putExtra("tag", "my_mark_list")).setup();
        Intent login = HomeTabs.nextStarted(main);
        assertEquals(LoginRegisterActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", UserManager.getInstance().getToken());
        AppTest.waitUntil("both answers handled", () -> events[0] >= 2);
        counting.dispose();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
