/*
 * Checks the venue list tab of the main screen and the stadium list screen opened from the home
 * tab, against the test server's seed stadiums. The first test narrows the tab's list with the
 * city, area and type pickers and opens a detail. The second builds the list screen from the
 * intents the home tab starts, once from a sport type tile and once from the search box.
 */
package com.quaderia.bookstadium.features.home;

import static com.quaderia.bookstadium.features.home.HomeTabs.choose;
import static com.quaderia.bookstadium.features.home.HomeTabs.find;
import static com.quaderia.bookstadium.features.home.HomeTabs.nextStarted;
import static com.quaderia.bookstadium.features.home.HomeTabs.tap;
import static com.quaderia.bookstadium.features.home.HomeTabs.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.MainActivity;
import com.quaderia.bookstadium.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The venue list tab and the search list: filters, keyword and the item's detail. */
@RunWith(AppTestRunner.class)
// A tall screen shows all seven seed stadiums at once.
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
public class StadiumListTabTest {

    /**
     * Polls until no view shows the text; the text is part of the wait's label, so a timeout names
     * what stayed on screen.
     */
    private static void waitGone(View v, String text) {
        AppTest.waitUntil(text + " gone", () -> find(v, text) == null);
    }

    @Test
    public void venueTabFiltersByCityAreaAndTypeAndOpensTheDetail() {
        AppTest.logout();
        MainActivity main = HomeTabs.startMain(true);
        View v = HomeTabs.page(main, StadiumListFragment.class).getView();
        // No city chosen yet: every city's stadiums.
        waitForText(v, "禅城体育中心");
        waitForText(v, "南山湾区运动馆");

        // Each filter step first waits for a row to leave, so a list still showing old data cannot
        // satisfy the next check.
        choose(v.findViewById(R.id.rl_city), "深圳市");
        waitGone(v, "禅城体育中心");
        waitForText(v, "福田体育公园综合馆");
        choose(v.findViewById(R.id.rl_area), "福田区");
        waitGone(v, "南山湾区运动馆");
        // Picking 全部 clears only the area filter; the city stays, so 南山湾区运动馆 comes back.
        choose(v.findViewById(R.id.rl_area), "全部");
        waitForText(v, "南山湾区运动馆");
        // The type filter drops 福田体育公园综合馆 but keeps 南山湾区运动馆, which is tapped next.
        choose(v.findViewById(R.id.rl_type), "足球");
        waitGone(v, "福田体育公园综合馆");

        tap(v, "南山湾区运动馆");
        Intent detail = nextStarted(main);
        assertEquals("st-006", detail.getStringExtra("stadiumId"));
    }

    @Test
    public void typeTileAndSearchBoxOpenListsOfThatTypeOrKeyword() {
        AppTest.logout();
        MainActivity main = HomeTabs.startMain(true);
        View home = HomeTabs.page(main, SportFragment.class).getView();
        waitForText(home, "越秀区体育馆");

        // A type tile: the type name becomes its id from the kept list.
        tap(home, "羽毛球");
        // Robolectric records started intents without launching them, so the list screen is built
        // by hand from the intent the tile started.
        StadiumListActivity typed = Robolectric.buildActivity(StadiumListActivity.class, nextStarted(main)).setup().get();
        View t = typed.getWindow().getDecorView();
        waitForText(t, "越秀区体育馆");
        waitForText(t, "天河全民健身中心");
        assertNull(find(t, "海珠滨江网球中心"));
        assertNull(find(t, "禅城体育中心"));

        home.findViewById(R.id.et_search).performClick();
        StadiumListActivity search = Robolectric.buildActivity(StadiumListActivity.class, nextStarted(main)).setup().get();
        View s = search.getWindow().getDecorView();
        // The search list waits for a keyword before it asks.
        int[] steps = {0};
        AppTest.waitUntil("a moment", () -> ++steps[0] > 25);
        assertNull(find(s, "越秀区体育馆"));
        EditText box = s.findViewById(R.id.et_search);
        box.setText("网球");
        // Sends the keyboard's search action, which is what starts the query here.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(s, "海珠滨江网球中心");
        assertNull(find(s, "越秀区体育馆"));
        tap(s, "海珠滨江网球中心");
        assertEquals("st-003", nextStarted(search).getStringExtra("stadiumId"));
        // A name that no stadium has gives the empty list's message.
        box.setText("不存在的场馆");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(s, "暂无体育馆数据");
        assertNull(find(s, "海珠滨江网球中心"));
    }
}
