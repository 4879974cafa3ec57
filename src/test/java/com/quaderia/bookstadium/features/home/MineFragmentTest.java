/*
 * Tests the mine tab of MainActivity. openMinePage selects the bottom-bar item for the page, draws
 * frames until the pager has scrolled to page index 4, stores MineFragment's view in page and
 * clears the started activities. The tests then tap texts on that page and read the started
 * intents through nextStarted(), which returns null once nothing more was started.
 */
package com.quaderia.bookstadium.features.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.imnjh.imagepicker.PhotoPickerActivity;
import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.MainActivity;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.config.AppConfig;
import com.quaderia.bookstadium.features.common.WebUrlBrowserActivity;
import com.quaderia.bookstadium.features.list.ListDataActivity;
import com.quaderia.bookstadium.features.mine.SettingActivity;
import com.quaderia.bookstadium.features.order.OrderListActivity;
import com.quaderia.bookstadium.features.user.LoginRegisterActivity;
import com.quaderia.bookstadium.features.user.UserManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The "mine" page of the main screen. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class MineFragmentTest {

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * main and page are set by openMinePage, which each test calls before using them.
     */
    private MainActivity main;
    private View page;

    @Test
    public void loggedOutAnOrderTileLeadsToLoginThenThePhoneShows() {
        AppTest.logout();
        openMinePage();
        // A logged-out user's name field reads 未登录.
        assertEquals("未登录", name());

        AppTest.tapText(page, "未支付");
        // A logged-out tap on an order tile shows a dialog instead of the order list.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        AppTest.tapText(tip.getWindow().getDecorView(), "登录");
        Intent login = nextStarted();
        assertEquals(LoginRegisterActivity.class.getName(), login.getComponent().getClassName());
        // Only the login screen is started; the order list does not open behind it.
        assertNull(nextStarted());

        Activity screen = Robolectric.buildActivity(LoginRegisterActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("test1234");
        ((CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
        screen.findViewById(R.id.btn_click).performClick();
        // The login screen finishes on success, and the still-living mine page then shows the
        // phone number as the name.
        AppTest.waitUntil("the login", screen::isFinishing);
        assertEquals("13900000000", name());
    }

    @Test
    public void avatarTapPicksUploadsAndLoadsTheImage() throws Exception {
        AppTest.register("13522220004", "abc12345");
        AppTest.loginAs("13522220004", "abc12345");
        Path gallery = Files.createTempDirectory("gallery");
        Files.write(gallery.resolve("me.png"), PNG);
        // The picker reads its gallery from the folder named by stub.gallery.dir, which holds the
        // one image.
        System.setProperty("stub.gallery.dir", gallery.toString());
        openMinePage();
        assertEquals("13522220004", name());

        ImageView avatar = page.findViewById(R.id.iv_header);
        avatar.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).create().get();
        // Creating the picker is enough for it to set RESULT_OK with the picked image.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Passing the picker's result back to main, as the system would, starts the upload.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The icon url stays empty until the upload answer arrives.
        AppTest.waitUntil("the upload", () -> !UserManager.getInstance().getUser().getUserIconUrl().isEmpty());
        try (InputStream in = new URL(AppConfig.IMAGE_PREFIX + UserManager.getInstance().getUser().getUserIconUrl()).openStream()) {
            // Fetching the stored path under IMAGE_PREFIX returns the picked bytes unchanged.
            assertArrayEquals(PNG, in.readAllBytes());
        }
        // The placeholder and the error picture are the drawn head shape; a loaded picture is a bitmap.
        AppTest.waitUntil("the avatar from the server", () -> avatar.getDrawable() instanceof BitmapDrawable);
        // Cleared so later tests do not read this gallery.
        System.clearProperty("stub.gallery.dir");
    }

    @Test
    public void shortcutsOpenTheirScreensWhenLoggedIn() throws Exception {
        AppTest.loginAs("13900000000", "test1234");
        openMinePage();
        String[] orderTiles = {"待评价", "未支付", "已支付", "已完成"};
        // Each order tile opens the list with its type: 待评价 5, 未支付 0, 已支付 1, 已完成 2.
        int[] types = {5, 0, 1, 2};
        for (int i = 0; i < orderTiles.length; i++) {
            AppTest.tapText(page, orderTiles[i]);
            Intent orders = nextStarted();
            assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(types[i], orders.getIntExtra("type", -1));
            if (i == 2) {
                Activity list = Robolectric.buildActivity(OrderListActivity.class, orders).setup().get();
                // For 已支付 (type 1) the list opens on the tab whose ORDER_TYPE_TEXT entry is 已支付.
                assertEquals("已支付", OrderListActivity.Companion.getORDER_TYPE_TEXT()[((ViewPager) list.findViewById(R.id.view_pager)).getCurrentItem()]);
            }
        }
        AppTest.tapText(page, "我的评价");
        Intent reviews = nextStarted();
        assertEquals(ListDataActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("my_mark_list", reviews.getStringExtra("tag"));
        AppTest.tapText(page, "收藏场馆");
        assertEquals("collected_stadium_list", nextStarted().getStringExtra("tag"));
        AppTest.tapText(page, "设置");
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        TextView website = page.findViewById(R.id.tv_website);
        ((Spanned) website.getText()).getSpans(0, website.length(), ClickableSpan.class)[0].onClick(website);
        Intent link = nextStarted();
        assertEquals(WebUrlBrowserActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://sports-bureau.example", link.getStringExtra("url"));
    }

    private void openMinePage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        ((BottomNavigationView) main.findViewById(R.id.bottom_bar)).setSelectedItemId(R.id.menu_5);
        View root = main.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        AppTest.waitUntil("the mine page", () -> {
            root.draw(new Canvas(frame));
            return pager.getScrollX() == 4 * pager.getWidth();
        });
        // If several MineFragments are found, the last one's view becomes page.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                page = fragment.getView();
            }
        }
        // Clears what opening the screen started, so nextStarted sees only what later taps start.
        shadowOf(main).clearNextStartedActivities();
    }

    private String name() {
        return ((TextView) page.findViewById(R.id.tv_name)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }
}
