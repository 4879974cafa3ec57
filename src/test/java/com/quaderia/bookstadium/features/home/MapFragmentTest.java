/*
 * Exercises the map tab as a logged-out user with location granted. Marker labels are read from
 * the map's overlays, while markers and pop-up lists are tapped through HomeTabs, and the stadium
 * id in each started detail is checked. A second test adds and removes a map page before its data
 * arrives and runs the pending work.
 */
package com.quaderia.bookstadium.features.home;

import static com.quaderia.bookstadium.features.home.HomeTabs.choose;
import static com.quaderia.bookstadium.features.home.HomeTabs.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.MainActivity;
import com.quaderia.bookstadium.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The map tab: counts per city, a city's or area's stadiums as markers, and their detail. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapFragmentTest {

    private static List<String> labels(BaiduMap map) {
        // Labels are the marker icons' texts in overlay order, so waitForMarkers also checks
        // order; overlays that aren't markers are skipped.
        return map.stubOverlays().stream().filter(o -> o instanceof Marker)
                .map(o -> ((Marker) o).getIcon().getText()).collect(Collectors.toList());
    }

    private static void waitForMarkers(BaiduMap map, String... expected) {
        // With no expected labels it waits until the map has no markers at all.
        AppTest.waitUntil("markers " + String.join(",", expected), () -> labels(map).equals(java.util.Arrays.asList(expected)));
    }

    private static void clickMarker(BaiduMap map, String label) {
        Marker marker = (Marker) map.stubOverlays().stream()
                .filter(o -> o instanceof Marker && label.equals(((Marker) o).getIcon().getText())).findFirst().get();
        // stubClickMarker reports whether the click was handled; false fails the test.
        assertTrue(map.stubClickMarker(marker));
    }

    @Test
    public void mapShowsCityCountsThenStadiumsAndOpensTheirDetail() {
        AppTest.logout();
        MainActivity main = HomeTabs.startMain(true);
        View v = HomeTabs.page(main, MapFragment.class).getView();
        BaiduMap map = ((MapView) v.findViewById(R.id.mapView)).getMap();
        // The whole-province view shows one count marker per city.
        waitForMarkers(map, "广州市4个", "深圳市2个", "佛山市1个");

        clickMarker(map, "深圳市2个");
        waitForMarkers(map, "福田体育公园综合馆", "南山湾区运动馆");
        assertEquals("深圳市", ((TextView) v.findViewById(R.id.tv_city)).getText().toString());
        clickMarker(map, "南山湾区运动馆");
        // nextStarted waits for the detail screen, and its stadiumId extra names the tapped
        // stadium.
        assertEquals("st-006", nextStarted(main).getStringExtra("stadiumId"));

        choose(v.findViewById(R.id.rl_area), "福田区");
        waitForMarkers(map, "福田体育公园综合馆");
        choose(v.findViewById(R.id.rl_stadium_list), "福田体育公园综合馆");
        assertEquals("st-005", nextStarted(main).getStringExtra("stadiumId"));

        // A name with no stadium in the area leaves a bare map; another city finds it.
        EditText search = v.findViewById(R.id.et_search);
        search.setText("天河");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForMarkers(map);
        choose(v.findViewById(R.id.rl_city), "广州市");
        waitForMarkers(map, "天河全民健身中心");
        // Choosing 全省 brings back the per-city counts.
        choose(v.findViewById(R.id.rl_city), "全省");
        waitForMarkers(map, "广州市4个", "深圳市2个", "佛山市1个");
    }

    @Test
    public void aMapLeftBeforeItsOutlineArrivesIgnoresIt() {
        AppTest.logout();
        MainActivity main = HomeTabs.startMain(true);
        MapFragment left = new MapFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        // Adding and removing in a row, before the main looper runs, leaves the answer to arrive
        // at a detached fragment.
        main.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        // Idling delivers the pending answer; reaching the assertion without an exception is the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(left.isAdded());
    }
}
