package com.quaderia.bookstadium.features.order;

import static com.quaderia.bookstadium.features.order.OrderFixture.click;
import static com.quaderia.bookstadium.features.order.OrderFixture.clickInDialog;
import static com.quaderia.bookstadium.features.order.OrderFixture.draw;
import static com.quaderia.bookstadium.features.order.OrderFixture.find;
import static com.quaderia.bookstadium.features.order.OrderFixture.orderCount;
import static com.quaderia.bookstadium.features.order.OrderFixture.orderRows;
import static com.quaderia.bookstadium.features.order.OrderFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.MainActivity;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.features.mine.MakeMarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderListTest {

    @Test
    public void mineOpensTheUnpaidTabWhichPagesRefreshesCancelsAndCannotPay() throws Exception {
        OrderFixture user = OrderFixture.register("13544440001");
        for (int day = 2; day <= 6; day++) {
            user.book("st-002", day);
            user.book("st-007", day);
        }
        user.book("st-007", 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_bar)).setSelectedItemId(R.id.menu_5);
        AppTest.waitUntil("the mine page", () -> {
            draw(main);
            return find(main.getWindow().getDecorView(), "未支付") != null;
        });
        click(find(main.getWindow().getDecorView(), "未支付"));
        OrderListActivity orders = OrderFixture.startedFrom(main, OrderListActivity.class);
        ViewPager pager = orders.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = OrderFixture.listOf(orders, 1);
        AppTest.waitUntil("the first page", () -> orderCount(list) == 10);
        list.scrollBy(0, 100_000);
        AppTest.waitUntil("the second page", () -> orderCount(list) == 11);

        String newest = user.book("st-002", 3);
        list.scrollToPosition(0);
        AppTest.waitUntil("the list at its top", () -> !list.canScrollVertically(-1));
        OrderFixture.pull((View) list.getParent());
        AppTest.waitUntil("the refreshed first page", () -> orderCount(list) == 10);
        list.scrollBy(0, 100_000);
        AppTest.waitUntil("the refreshed list", () -> orderCount(list) == 12);
        list.scrollToPosition(0);
        AppTest.waitUntil("the list at its top", () -> !list.canScrollVertically(-1));

        // Pay the newest: the billing stand-in answers unpaid, so the order stays unpaid.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View first = orderRows(list).get(0);
        assertEquals("待支付", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        first.findViewById(R.id.tv_green).performClick();
        clickInDialog("确认支付");
        AppTest.waitUntil("the billing answer", () -> "未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.status(newest));

        // Cancel it after confirming: the list reloads from its first page without it.
        first.findViewById(R.id.tv_gray).performClick();
        clickInDialog("确定");
        AppTest.waitUntil("the cancelled order", () -> user.status(newest) == 4);
        AppTest.waitUntil("the reloaded first page", () -> orderCount(list) == 10);
        list.scrollBy(0, 100_000);
        AppTest.waitUntil("the list without the cancelled order", () -> orderCount(list) == 11);
    }

    @Test
    public void aPaidOrderIsRefundedOnlyWithinTheVenuesRefundHours() throws Exception {
        OrderFixture user = OrderFixture.register("13544440002");
        String soon = user.soonPaidOrder("st-007");
        String later = user.book("st-007", 4);
        user.pay(later);

        OrderListActivity orders = OrderFixture.openOrders(1);
        RecyclerView list = OrderFixture.listOf(orders, 2);
        AppTest.waitUntil("both paid orders", () -> orderCount(list) == 2);
        draw(orders);
        // Newest first: the later order was made last.
        View soonRow = orderRows(list).get(1);
        soonRow.findViewById(R.id.tv_gray).performClick();
        AppTest.waitUntil("the refusal", () -> "该场馆只能在进场前6小时前退订".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, user.status(soon));

        orderRows(list).get(0).findViewById(R.id.tv_gray).performClick();
        clickInDialog("确定");
        AppTest.waitUntil("the list without the refunded order", () -> orderCount(list) == 1);
        assertEquals(3, user.status(later));
    }

    @Test
    public void aFinishedOrderIsReviewedOnce() throws Exception {
        // Read only: the seed user's finished orders, one reviewed and one not.
        AppTest.loginAs("13800000000", "abc123");
        OrderListActivity orders = OrderFixture.openOrders(2);
        RecyclerView list = OrderFixture.listOf(orders, 3);
        AppTest.waitUntil("the finished orders", () -> orderCount(list) >= 2);
        draw(orders);
        View reviewed = null;
        View toReview = null;
        for (View row : orderRows(list)) {
            assertEquals("去评价", ((TextView) row.findViewById(R.id.tv_green)).getText().toString());
            assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_gray).getVisibility());
            if (texts(row).contains("越秀区体育馆")) {
                reviewed = row;
            } else {
                toReview = row;
            }
        }
        reviewed.findViewById(R.id.tv_green).performClick();
        AppTest.waitUntil("the toast 评论过啦~", () -> "评论过啦~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(orders).getNextStartedActivity());
        toReview.findViewById(R.id.tv_green).performClick();
        Intent review = shadowOf(orders).getNextStartedActivity();
        assertEquals(MakeMarkActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("o-seed-01", review.getStringExtra("order_id"));
    }
}
