/*
 * Runs the settings screen against the test server. The logout test registers and logs in a user,
 * logs out, then sends the old token straight to the server with a plain HTTP call to see it
 * refused. The other test, logged out, fills the cache with one known file, checks the size shown
 * and its clearing, then opens about us and the share chooser.
 */
package com.quaderia.bookstadium.features.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.features.home.HomeTabs;
import com.quaderia.bookstadium.MainActivity;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.TestServer;
import com.quaderia.bookstadium.features.common.WebUrlBrowserActivity;
import com.quaderia.bookstadium.features.user.LoginRegisterActivity;
import com.quaderia.bookstadium.features.user.UserManager;
import com.quaderia.bookstadium.features.user.bean.LoginInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings: about us, the cache, sharing and logout. */
@RunWith(AppTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logoutEndsTheServerTokenClearsTheUserAndShowsMainAndLogin() throws Exception {
        // register creates the account on the server; loginAs returns the login info whose token
        // is reused after logout.
        AppTest.register("13522220003", "abc12345");
        LoginInfo info = AppTest.loginAs("13522220003", "abc12345");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = settings.findViewById(R.id.btn_logout);
        // Logged in, the logout button is visible; the logged-out test expects INVISIBLE.
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        AppTest.waitUntil("the logout", settings::isFinishing);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(UserManager.getInstance().getUser());
        // The latest start comes first: the login screen over the main screen.
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The refusal of the old token shows as code 302 inside the JSON body, so the check is on
        // the body text.
        assertTrue(userCallWith(info.getToken()).contains("\"code\":302"));
    }

    @Test
    public void aboutUsCacheSizeClearingAndShareWhileLoggedOut() throws Exception {
        AppTest.logout();
        File cache = RuntimeEnvironment.application.getCacheDir();
        // Both caches are emptied first so the shown size counts only the file written next.
        empty(cache);
        empty(RuntimeEnvironment.application.getExternalCacheDir());
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.bin"))) {
            // 2048 zero bytes, shown as 2048 / 1024 = 2.00KB.
            out.write(new byte[2048]);
        }
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.btn_logout).getVisibility());
        TextView cacheSize = rowOf(root, "清除缓存").findViewById(R.id.tv_right);
        assertEquals("2.00KB", cacheSize.getText().toString());

        AppTest.tapText(root, "清除缓存");
        // Both the toast and an empty size text must appear before the directory is checked.
        AppTest.waitUntil("the cache cleared", () -> "清理完成".equals(ShadowToast.getTextOfLatestToast())
                && rowOf(root, "清除缓存").<TextView>findViewById(R.id.tv_right).getText().length() == 0);
        assertEquals(0, cache.listFiles().length);

        AppTest.tapText(root, "关于我们");
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebUrlBrowserActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("title"));

        AppTest.tapText(root, "分享给朋友");
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent sits inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("欢迎下载使用场馆通"));
    }

    /**
     * Deletes everything under dir depth first, so each folder is empty when deleted; dir itself
     * stays. listFiles gives null for a plain file, and a null dir gives no children, which ends
     * the recursion.
     */
    private static void empty(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            empty(child);
            child.delete();
        }
    }

    /**
     * Climbs from the label to its first clickable ancestor, the whole settings row, so the row's
     * other views can be found. The label must be shown inside a clickable view, or the walk
     * throws.
     */
    private static View rowOf(View root, String name) {
        View view = HomeTabs.find(root, name);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * A direct GET on the order list carrying only the token header, outside the app.
     * getInputStream throws on an HTTP error status, so the refusal must come back as a normal
     * reply; the \A delimiter makes next() return the whole body as one string.
     */
    private static String userCallWith(String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.get().baseUrl()
                + "gymnasium/app/user/order/orderList").openConnection();
        connection.setRequestProperty("token", token);
        try (InputStream in = connection.getInputStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
