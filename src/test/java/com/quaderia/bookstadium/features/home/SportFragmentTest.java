package com.quaderia.bookstadium.features.home;

import static com.quaderia.bookstadium.features.home.HomeTabs.choose;
import static com.quaderia.bookstadium.features.home.HomeTabs.find;
import static com.quaderia.bookstadium.features.home.HomeTabs.nextStarted;
import static com.quaderia.bookstadium.features.home.HomeTabs.row;
import static com.quaderia.bookstadium.features.home.HomeTabs.tap;
import static com.quaderia.bookstadium.features.home.HomeTabs.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.MainActivity;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.config.GlobalData;
import com.quaderia.bookstadium.features.mine.SettingActivity;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.bookstadium.utils.LocationUtil;
import com.quaderia.common.util.SPUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The service tab: sport types, hot news, nearby stadiums, city picker, search and header. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SportFragmentTest {

    @Test
    public void serviceTabShowsServerDataAndOpensItsScreens() {
        AppTest.logout();
        MainActivity main = HomeTabs.startMain(true);
        View v = HomeTabs.page(main, SportFragment.class).getView();

        // Guangzhou by default; the first seven types by sortIndex, then "全部"; kept in prefs.
        assertEquals("广州市", ((TextView) v.findViewById(R.id.tv_city)).getText().toString());
        waitForText(v, "桌球");
        assertNull(find(v, "健身"));
        assertTrue(SPUtil.getString("sport_type_list").contains("t-fitness"));
        // The stadiums of the city, nearest to the device's fix first; Shenzhen's are not among them.
        waitForText(v, "越秀区体育馆");
        assertNull(find(v, "福田体育公园综合馆"));
        // Hot news: the hot items first, and no empty row before them.
        waitForText(v, "佛山市体育中心完成场地改造");
        assertEquals(View.GONE, v.findViewById(R.id.rl_hot).getVisibility());

        tap(v, "羽毛球");
        Intent list = nextStarted(main);
        assertEquals(StadiumListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("羽毛球", list.getStringExtra("type"));
        assertEquals("广州市", list.getStringExtra("city"));

        // "全部" opens the list of every type, the ones left off the grid too.
        choose(row(v, "全部"), "健身");
        assertEquals("健身", nextStarted(main).getStringExtra("type"));

        tap(v, "佛山市体育中心完成场地改造");
        Intent web = nextStarted(main);
        assertEquals("佛山市体育中心完成场地改造", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("content").contains("<h3>佛山市体育中心完成场地改造</h3>"));

        tap(v, "越秀区体育馆");
        assertEquals("st-002", nextStarted(main).getStringExtra("stadiumId"));

        v.findViewById(R.id.et_search).performClick();
        Intent search = nextStarted(main);
        assertTrue(search.getBooleanExtra("search", false));
        assertEquals("广州市", search.getStringExtra("city"));

        // Logged out, the header asks the user to log in.
        v.findViewById(R.id.iv_header).performClick();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "用户未登录，请登录"));
    }

    @Test
    public void cityPickerChangesTheCityFromTheServersListAndTheHeaderOpensSettings() throws Exception {
        AppTest.loginAs("13800000000", "abc123");
        MainActivity main = HomeTabs.startMain(true);
        View v = HomeTabs.page(main, SportFragment.class).getView();
        waitForText(v, "越秀区体育馆");

        choose(v.findViewById(R.id.tv_city), "深圳市");
        assertEquals("深圳市", ((TextView) v.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("深圳市", SPUtil.getString("current_target_city"));
        assertEquals("440300", GlobalData.getCurrentTargetCityCode());
        // The picked city's stadiums replace the earlier city's.
        waitForText(v, "福田体育公园综合馆");
        assertNull(find(v, "越秀区体育馆"));
        tap(v, "篮球");
        assertEquals("深圳市", nextStarted(main).getStringExtra("city"));

        v.findViewById(R.id.iv_header).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aCityKeptForThePickerReadsBackAsItWas() throws Exception {
        // The picker's city list is kept as JSON: a code with leading zeros stays a string.
        JSONObject city = new JSONObject(new DialogUtils.SheetData("全省", "000", "000").toJsonString());
        assertEquals("000", city.getString("code"));
        assertEquals("全省", city.getString("text"));
    }

    @Test
    public void withoutLocationTheListShowsTheCitysStadiumsWithNoDistance() {
        // With no location fix the city's stadiums still come, with no distance to show.
        AppTest.logout();
        LocationUtil.cacheLat = LocationUtil.cacheLng = 0;
        MainActivity main = HomeTabs.startMain(false);
        View v = HomeTabs.page(main, SportFragment.class).getView();
        waitForText(v, "桌球");
        waitForText(v, "越秀区体育馆");
        assertEquals("", ((TextView) row(v, "越秀区体育馆").findViewById(R.id.tv_distance)).getText().toString());
        assertNull(find(v, "福田体育公园综合馆"));
    }
}
