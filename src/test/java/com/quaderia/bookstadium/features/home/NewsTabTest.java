/*
 * Drives the information tab of the main screen and its three child lists, taken once from the
 * tab's child fragment manager as 0 news, 1 notices and 2 policies. Tapping a row starts the web
 * screen, greys the row's title and adds the row's id to prefs. The tab labels switch which list
 * is visible. A recreated main screen must keep one set of lists, and plain item data keeps a full
 * or null image address.
 */
package com.quaderia.bookstadium.features.home;

import static com.quaderia.bookstadium.features.home.HomeTabs.nextStarted;
import static com.quaderia.bookstadium.features.home.HomeTabs.scrollToText;
import static com.quaderia.bookstadium.features.home.HomeTabs.tap;
import static com.quaderia.bookstadium.features.home.HomeTabs.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.MainActivity;
import com.quaderia.bookstadium.databinding.ListLayoutBinding;
import com.quaderia.bookstadium.features.home.adapter.NewsAdapter;
import com.quaderia.common.util.SPUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The news tab: news, notices and policies, paged, opened, and read items greyed. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsTabTest {

    /**
     * Expected title colours, compared with getCurrentTextColor, for rows whose id is in the kept
     * read list and rows whose id is not.
     */
    private static final int READ = 0xFF777777;
    private static final int UNREAD = 0xFF333333;

    @Test
    public void newsNoticesAndPoliciesArePagedOpenedAndMarkedRead() {
        AppTest.logout();
        // Seeded before the main screen starts so the news list finds it on first draw; the kept
        // value is a comma-joined id list, and the id of a tapped item joins it.
        SPUtil.putString("has_read_news_ids", ",n-012");
        MainActivity main = HomeTabs.startMain(true);
        InformationFragment info = HomeTabs.page(main, InformationFragment.class);
        List<Fragment> lists = info.getChildFragmentManager().getFragments();
        View news = lists.get(0).getView();

        // Page 1: ten news, the hot ones first; the rest come on scrolling to the end.
        RecyclerView rows = ((ListLayoutBinding) DataBindingUtil.getBinding(news)).recyclerView;
        waitForText(news, "佛山市体育中心完成场地改造");
        // Ten news rows plus the footer give 11; once the second page is added there are 12 items
        // plus the footer, so 13.
        assertEquals(10 + 1, rows.getAdapter().getItemCount()); // and the load-more footer
        scrollToText(news, "全民健身日系列活动报名开始", true);
        assertEquals(12 + 1, rows.getAdapter().getItemCount());
        // An id read before shows grey when its row is first drawn.
        assertEquals(READ, waitForText(news, "体育场馆预约服务使用指南").getCurrentTextColor());

        // The first row left the screen while scrolling to the end, so scroll back before reading
        // its colour.
        rows.scrollToPosition(0);
        assertEquals(UNREAD, waitForText(news, "佛山市体育中心完成场地改造").getCurrentTextColor());
        tap(news, "佛山市体育中心完成场地改造");
        Intent web = nextStarted(main);
        assertTrue(web.getStringExtra("content").contains("<h3>佛山市体育中心完成场地改造</h3>"));
        // The same row turns grey right after being opened, with no reload of the list.
        assertEquals(READ, waitForText(news, "佛山市体育中心完成场地改造").getCurrentTextColor());
        assertTrue(SPUtil.getString("has_read_news_ids").contains("n-007"));

        // The tab labels sit in the tab's own view, not inside a list, so the tap searches
        // info.getView().
        tap(info.getView(), "通知公告");
        View notices = lists.get(1).getView();
        assertTrue(lists.get(1).isVisible() && !lists.get(0).isVisible());
        tap(notices, "用户协议更新公告"); // the newest notice
        assertTrue(nextStarted(main).getStringExtra("content").contains("用户协议更新公告"));
        assertEquals(READ, waitForText(notices, "用户协议更新公告").getCurrentTextColor());

        tap(info.getView(), "政策法规");
        View policies = lists.get(2).getView();
        assertTrue(lists.get(2).isVisible() && !lists.get(0).isVisible());
        tap(policies, "广东省全民健身条例");
        Intent policy = nextStarted(main);
        assertEquals("广东省全民健身条例", policy.getStringExtra("title"));
        assertTrue(policy.getStringExtra("content").contains("<h3>广东省全民健身条例</h3>"));
    }

    @Test
    public void aRecreatedNewsTabKeepsOneSetOfListsSwitchedByItsTabs() {
        AppTest.logout();
        // setup runs create, start and resume; recreate then rebuilds the activity, so the tab is
        // looked up again through the controller.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        InformationFragment info = HomeTabs.page(controller.get(), InformationFragment.class);
        // Waiting for the news text makes sure the child lists exist before they are counted.
        waitForText(info.getView(), "佛山市体育中心完成场地改造");
        List<Fragment> lists = info.getChildFragmentManager().getFragments();
        // Exactly three: the rebuilt tab holds a single set of lists, not a second set added
        // beside the restored one.
        assertEquals(3, lists.size());
        tap(info.getView(), "通知公告");
        assertTrue(lists.get(1).isVisible() && !lists.get(0).isVisible() && !lists.get(2).isVisible());
    }

    @Test
    public void aNewsImageThatIsAFullAddressOrMissingGetsNoHostPrefix() {
        // Plain data with no screen: an address that already starts with http comes back
        // unchanged, and null stays null.
        NewsAdapter.NewsItemData item = new NewsAdapter.NewsItemData();
        item.setImg("http://img.example.com/a.png");
        assertEquals("http://img.example.com/a.png", item.getImg());
        item.setImg(null);
        assertNull(item.getImg());
    }
}
