/*
 * Robolectric tests of app start against the TestServer, with native graphics on a 360x640 dp
 * xhdpi screen. The splash leads to MainActivity, whose five pager pages fill from the server. A
 * city kept in preferences survives a simulated restart. Back during the splash starts nothing.
 * pagerTexts walks one page whether or not it is on screen; visibleTexts keeps only views that are
 * shown and have on-screen area.
 */
package com.quaderia.bookstadium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.quaderia.bookstadium.config.AppConfig;
import com.quaderia.bookstadium.features.home.presenter.HomeSportPresenter;
import com.quaderia.bookstadium.features.system.StarterActivity;
import com.quaderia.common.util.SPUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the launcher's splash leads to MainActivity, whose five pages come from the backend
 * replacement. Prints the texts on screen and saves a screenshot to target/start-screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void launcherLeadsToMainWithFivePagesFromTheServer() throws Exception {
        // The user allows location when the app asks, so the service page lists the stadiums nearby.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        StarterActivity splash = Robolectric.buildActivity(StarterActivity.class).setup().get();
        // Running just over two seconds of looper time lets the splash start MainActivity and
        // finish.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's intent, so MainActivity gets what the splash passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        BottomNavigationView bar = main.findViewById(R.id.bottom_bar);
        assertEquals(5, pager.getAdapter().getCount());
        MapView map = main.findViewById(R.id.mapView);
        AppTest.waitUntil("the stadium count markers on the map", () -> map.getMap().stubOverlays().stream().anyMatch(o -> o instanceof Marker));

        bar.setSelectedItemId(R.id.menu_3);
        // menu_3 is the third item, so the pager's current index is 2.
        assertEquals(2, pager.getCurrentItem());
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Frames drawn as a phone draws them let the pager's scroll to the page finish.
        AppTest.waitUntil("the service page's sport types", () -> {
            root.draw(new Canvas(bitmap));
            // Page 2 is fully in view when scrollX is two page widths. If the pager fills the
            // screen, 360 dp at xhdpi is 720 px, so scrollX is 1440.
            return pager.getScrollX() == 2 * pager.getWidth() && visibleTexts(root).contains("羽毛球")
                    && pagerTexts(pager, 2).contains("天河全民健身中心");
        });
        System.out.println("Visible texts: " + visibleTexts(root));
        System.out.println("Service page: " + pagerTexts(pager, 2));
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // Creates target if missing so the stream can open the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @Test
    public void aSecondStartKeepsTheCityChosenInTheFirst() throws Exception {
        // A new process: the chosen city is still in the preferences, the city list memo is gone.
        SPUtil.putString(AppConfig.SP_KEY_CURRENTTARGETCITY, "深圳市");
        Field cityList = HomeSportPresenter.class.getDeclaredField("cityList");
        cityList.setAccessible(true);
        // The static cityList is cleared so the presenter starts as in a fresh process, while the
        // city stays in SPUtil.
        cityList.set(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView venueCity = ((ViewPager) main.findViewById(R.id.home_view_pager)).getChildAt(1).findViewById(R.id.tv_city);
        assertEquals("深圳市", venueCity.getText().toString());
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        // Back before the first frame: Robolectric plays a whole animation at the next idle.
        ActivityController<StarterActivity> splash = Robolectric.buildActivity(StarterActivity.class).create().start().resume();
        // Back is pressed, then the splash is destroyed before any idle. 2100 ms later it must
        // still have started nothing.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /** The texts of one pager page, on screen or scrolled out of sight. */
    static List<String> pagerTexts(ViewPager pager, int page) {
        List<String> texts = new ArrayList<>();
        collect(pager.getChildAt(page), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE subtrees are skipped, but views scrolled off screen are still
        // collected, and so are empty texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown needs the view and every ancestor visible. getGlobalVisibleRect is false when no
        // part is on screen, which drops off-screen pages.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
