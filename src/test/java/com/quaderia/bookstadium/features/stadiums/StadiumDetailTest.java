/*
 * Exercises the venue detail screen for one stadium, opened as a user does from the home page's
 * stadium list, and follows it into the screens it starts. Each test logs out first. openStadium
 * builds MainActivity, waits for the list, taps the venue, replays the captured intent into a new
 * StadiumDetailActivity and clears the recorded intents, so a later getNextStartedActivity sees
 * only what the test itself triggers. The public find, click, texts and idle helpers consider only
 * shown views, and click runs the main looper after each tap.
 */
package com.quaderia.bookstadium.features.stadiums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.MainActivity;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.features.home.ActivityDetailActivity;
import com.quaderia.bookstadium.features.home.NearActivity;
import com.quaderia.bookstadium.utils.LocationUtil;
import com.quaderia.bookstadium.widget.TopBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The venue detail of st-001 and the screens it leads to: activity detail, nearby, navigation. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StadiumDetailTest {

    /**
     * Every test here opens this venue through openStadium.
     */
    private static final String NAME = "天河全民健身中心";

    @Test
    public void detailShowsTheVenueAndKeepsTheFavouriteOnTheServer() throws Exception {
        // Logged out so the first favourite tap meets the login prompt; location permissions are
        // granted before the screen is built so it can show the distance.
        AppTest.logout();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        StadiumDetailActivity detail = openStadium(NAME);
        View root = detail.getWindow().getDecorView();
        // Comments and activities arrive after the detail's opening hours, which openStadium
        // already waited for, so they are polled for separately.
        AppTest.waitUntil("comments and activities", () -> find(root, "场地干净，灯光很好，就是周末人多。") != null
                && find(root, "周末亲子运动日") != null);
        List<String> shown = texts(root);
        for (String text : new String[]{"1/2", "广州市天河区天河路299号", "营业时间：08:00-22:00", "(学生凭证工作日8折)",
                "020-38880001", "元旦假期开放时间调整", "天河区羽毛球公开赛", "篮球", "羽毛球", "体质检测"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertEquals("距离你6.98千米", ((TextView) detail.findViewById(R.id.tv_distance)).getText().toString());
        click(find(root, "元旦假期开放时间调整"));
        // A one-element array lets the lambda keep the intent it polled, since a captured local
        // must be effectively final.
        Intent[] notice = new Intent[1];
        AppTest.waitUntil("the notice's content", () -> (notice[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals("<p>元旦假期开放时间调整。</p>", notice[0].getStringExtra("content"));
        assertEquals(0xFF777777, find(root, "元旦假期开放时间调整").getCurrentTextColor()); // read: grey at once
        detail.findViewById(R.id.iv_phone).performClick();
        assertEquals("tel:020-38880001", shadowOf(detail).getNextStartedActivity().getDataString());
        // The first overlay on the map is taken as the venue's marker, checked to within 1e-9
        // degrees.
        Marker marker = (Marker) ((MapView) detail.findViewById(R.id.mapView)).getMap().stubOverlays().get(0);
        assertEquals(23.14321, marker.getPosition().latitude, 1e-9);
        assertEquals(113.33052, marker.getPosition().longitude, 1e-9);

        TopBar bar = detail.findViewById(R.id.top_bar);
        bar.getRightImageView().performClick();
        // Running the looper lets the dialog show before the latest dialog is read.
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("用户未登录，请登录"));

        // After registering and logging in, the same bar tap now goes to the server.
        AppTest.register("13533330001", "abc12345");
        AppTest.loginAs("13533330001", "abc12345");
        bar.getRightImageView().performClick();
        AppTest.waitUntil("the favourite kept", () -> bar.getRightImageSelected());
        assertEquals("收藏场馆成功", ShadowToast.getTextOfLatestToast());
        // A new activity from the same intent must read the favourite back from the server, not
        // from the first screen's state.
        StadiumDetailActivity again = Robolectric.buildActivity(StadiumDetailActivity.class, detail.getIntent()).setup().get();
        TopBar againBar = again.findViewById(R.id.top_bar);
        AppTest.waitUntil("the favourite from the server", againBar::getRightImageSelected);
        againBar.getRightImageView().performClick();
        AppTest.waitUntil("the favourite off", () -> !againBar.getRightImageSelected());
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityAndEventOpenTheirDetail() {
        AppTest.logout();
        StadiumDetailActivity detail = openStadium(NAME);
        View root = detail.getWindow().getDecorView();
        AppTest.waitUntil("the activities", () -> find(root, "天河区羽毛球公开赛") != null);
        // Each tap starts an intent that is replayed into its own ActivityDetailActivity.
        click(find(root, "周末亲子运动日"));
        ActivityDetailActivity act = Robolectric.buildActivity(ActivityDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Polls for the category text, which appears only once the activity's detail has loaded.
        AppTest.waitUntil("the activity", () -> texts(act.getWindow().getDecorView()).contains("群众体育活动"));
        assertTrue(texts(act.getWindow().getDecorView()).containsAll(Arrays.asList("活动详情", "周末亲子运动日",
                "活动时间：2026-12-20 14:00 至 2026-12-20 17:00", "主办单位：天河全民健身中心")));

        click(find(root, "天河区羽毛球公开赛"));
        ActivityDetailActivity event = Robolectric.buildActivity(ActivityDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        AppTest.waitUntil("the event", () -> texts(event.getWindow().getDecorView()).contains("体育赛事活动"));
        assertTrue(texts(event.getWindow().getDecorView()).containsAll(Arrays.asList("赛事详情", "比赛参加人数：120")));
    }

    @Test
    public void nearbyListsPlacesByKeywordAndDistanceBehindTheQuickClickGuard() {
        AppTest.logout();
        StadiumDetailActivity detail = openStadium(NAME);
        View near = detail.findViewById(R.id.tv_check_near);
        // Two taps in a row start one activity; after 600 ms of looper time a third tap goes
        // through, so the guard's interval is at most 600 ms.
        near.performClick();
        near.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(NearActivity.class.getName(), intent.getComponent().getClassName());
        assertNull("the second quick tap is swallowed", shadowOf(detail).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        near.performClick();
        assertNotNull("a tap after the interval goes through", shadowOf(detail).getNextStartedActivity());

        // Uses the intent from the first tap, not the one from the third.
        NearActivity nearby = Robolectric.buildActivity(NearActivity.class, intent).setup().get();
        View root = nearby.getWindow().getDecorView();
        AppTest.waitUntil("the sections", () -> find(root, "公交") != null);
        List<String> shown = texts(root);
        // Positions 1 to 7 hold a section heading followed by three places, each with its distance
        // in ascending order; position 0 is left out.
        assertEquals(shown.toString(), shown.subList(1, 8), Arrays.asList(
                "超市", "天河路便民超市", "248米", "海珠北片超市", "1.58千米", "天河路生活超市", "2.45千米"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("餐厅", "停车场", "地铁", "天河路东地铁站", "648米")));
    }

    @Test
    public void recreatedSportPagesStillExpandTheirDates() {
        AppTest.logout();
        StadiumDetailActivity detail = openStadium(NAME);
        ActivityController<StadiumDetailActivity> again = Robolectric.buildActivity(StadiumDetailActivity.class, detail.getIntent()).setup();
        // recreate destroys and rebuilds the activity from saved state, so the restored sport
        // pages must still offer the more-dates toggle.
        again.recreate();
        View root = again.get().getWindow().getDecorView();
        AppTest.waitUntil("the dates of the first sport type", () -> find(root, "查看更多日期") != null);
        click(find(root, "查看更多日期"));
        assertNotNull(find(root, "收起更多日期"));
    }

    @Test
    public void navigationOffersTheInstalledMapAppsOrTheBrowser() {
        AppTest.logout();
        // With both cached coordinates at 0, tapping navigation shows the no-location toast
        // instead of a dialog.
        LocationUtil.cacheLat = LocationUtil.cacheLng = 0;
        StadiumDetailActivity detail = openStadium(NAME);
        View nav = detail.findViewById(R.id.tv_nav);
        nav.performClick();
        idle();
        assertEquals("尚未获取到当前位置，请稍后重试", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // A new detail screen after the permissions are granted, so a location fix can arrive.
        detail = Robolectric.buildActivity(StadiumDetailActivity.class, detail.getIntent()).setup().get();
        // Navigation needs both the fix and the stadium's detail, which arrive in either order.
        View page = detail.getWindow().getDecorView();
        // Navigation is tapped only after both arrive, whichever comes first.
        AppTest.waitUntil("a location fix and the detail", () -> LocationUtil.cacheLat != 0
                && find(page, "营业时间：08:00-22:00") != null);
        detail.findViewById(R.id.tv_nav).performClick();
        View none = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With no map app installed, the first text of the dialog explains that, and continuing
        // opens a web URL with the coordinates to six decimals, latitude first, joined by an
        // encoded comma.
        assertTrue(texts(none).toString(), texts(none).get(0).startsWith("您的手机中没有安装地图导航工具"));
        click(find(none, "继续导航"));
        String web = shadowOf(detail).getNextStartedActivity().getDataString();
        assertTrue(web, web.startsWith("http://api.map.baidu.com/direction") && web.contains("23.143210%2C113.330520"));

        // A package with a fixed label is installed in the shadow package manager so the screen
        // finds one map app.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        baidu.applicationInfo = new ApplicationInfo();
        baidu.applicationInfo.packageName = baidu.packageName;
        baidu.applicationInfo.nonLocalizedLabel = "百度地图";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        // 600 ms of looper time lets the quick-click guard accept the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        detail.findViewById(R.id.tv_nav).performClick();
        Dialog apps = ShadowDialog.getLatestDialog();
        // The dialog lists its title, each installed app, then web navigation and cancel.
        assertEquals(Arrays.asList("选择您需要打开的应用", "百度地图", "网页导航", "取消"), texts(apps.getWindow().getDecorView()));
        click(find(apps.getWindow().getDecorView(), "百度地图"));
        Intent app = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", app.getPackage());
        assertTrue(app.getDataString(), app.getDataString().startsWith("baidumap://map/direction"));
        // Choosing an app also dismisses the dialog.
        assertFalse(apps.isShowing());
    }

    /** From the home page's stadium list, as a user opens a stadium. */
    public static StadiumDetailActivity openStadium(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        ((BottomNavigationView) main.findViewById(R.id.bottom_bar)).setSelectedItemId(R.id.menu_3);
        View root = main.getWindow().getDecorView();
        // The bitmap is sized once from the decor view after setup; each poll redraws into it so
        // the home pager can finish scrolling.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        AppTest.waitUntil("the stadium in the home list", () -> {
            root.draw(new Canvas(bitmap));
            // A scrollX of twice the pager's width means it sits on its third page, the one for
            // menu_3.
            return pager.getScrollX() == 2 * pager.getWidth() && find(root, "羽毛球") != null && find(root, name) != null;
        });
        click(find(root, name));
        Intent next = shadowOf(main).getNextStartedActivity();
        StadiumDetailActivity detail = Robolectric.buildActivity(StadiumDetailActivity.class, next).setup().get();
        AppTest.waitUntil("the detail", () -> find(detail.getWindow().getDecorView(), "营业时间：08:00-22:00") != null);
        // Clears the intents recorded so far, so the caller sees only the ones started after this.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return detail;
    }

    /**
     * Depth-first search for the first shown text view with exactly this text; null when the view
     * is null, not shown, or holds no match.
     */
    public static TextView find(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest ancestor that takes taps. */
    public static void click(View view) {
        // Climbs to the nearest ancestor with a click listener, which can be a different view from
        // the clickable one OrderFixture.click looks for.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the main looper so whatever the tap posted has taken effect before the caller
        // checks.
        idle();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Uses isShown, so a view that is detached or under a hidden ancestor yields an empty
        // list.
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static void idle() {
        // Runs the tasks that are due on the main looper without moving its clock, so delayed
        // posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
