/*
 * Drives the order list screens against the test server with users created through OrderFixture.
 * The tests cover paging and pull-to-refresh on the unpaid tab reached from the mine page, paying
 * and cancelling from a row, and the refund rule on paid orders. They also cover a presenter whose
 * list answer has no page and a row bound from an order whose venue has one image. Each test
 * registers its own phone number, so orders from one test do not show up in another.
 */
package com.quaderia.bookstadium.features.order;

import static com.quaderia.bookstadium.features.order.OrderFixture.clickInDialog;
import static com.quaderia.bookstadium.features.order.OrderFixture.draw;
import static com.quaderia.bookstadium.features.order.OrderFixture.orderCount;
import static com.quaderia.bookstadium.features.order.OrderFixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.MainActivity;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.base.list.BaseSingleListPresenter;
import com.quaderia.common.net.Pager;
import com.quaderia.common.net.Result;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The qualifiers fix the screen at 360×640 dp, xhdpi, so the same rows are laid out, and given
 * view holders, on every run.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderListTest {

    @Test
    public void mineOpensTheUnpaidTabWhichPagesRefreshesCancelsAndCannotPay() throws Exception {
        OrderFixture user = OrderFixture.register("13544440001");
        // Ten bookings over days 2 to 6 at two stadiums, plus one more at st-007 on day 2, make
        // eleven unpaid orders: a full first page of ten and one on the second.
        for (int day = 2; day <= 6; day++) {
            user.book("st-002", day);
            user.book("st-007", day);
        }
        user.book("st-007", 2);

        // Selecting menu_5 in the bottom bar switches to the page that holds the order shortcuts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_bar)).setSelectedItemId(R.id.menu_5);
        View home = main.getWindow().getDecorView();
        // Draws on each poll so the page switch completes and the label becomes visible to texts.
        AppTest.waitUntil("the mine page", () -> {
            draw(main);
            return OrderFixture.texts(home).contains("未支付");
        });
        OrderFixture.click(home, "未支付");
        // Other intents may have been started first, so they are drained until one targets
        // OrderListActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (!OrderListActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        // Replays the captured intent, so the activity gets the same extras the tap sent.
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, next).setup().get();
        RecyclerView list = OrderFixture.listOf(orders, 1);
        AppTest.waitUntil("the first page", () -> orderCount(list) == 10);
        // Scrolling far past the end makes the list load its next page.
        list.scrollBy(0, 100_000);
        AppTest.waitUntil("the second page", () -> orderCount(list) == 11);

        // A twelfth order, booked after the list loaded; the refresh has to drop back to one page
        // of ten with this st-002 order on top.
        String newest = user.book("st-002", 3);
        OrderFixture.pull(list);
        AppTest.waitUntil("the newest order on the refreshed first page",
                () -> orderCount(list) == 10 && OrderFixture.texts(row(list, 0)).contains("越秀区体育馆"));

        // Paying it: the billing stand-in answers unpaid.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // On an unpaid row the green button is pay, as OrderRulesTest expects.
        row(list, 0).findViewById(R.id.tv_green).performClick();
        clickInDialog("确认支付");
        AppTest.waitUntil("the billing answer", () -> "未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
        // Status 0 confirms the order is still unpaid on the server after the failed payment.
        assertEquals(0, user.status(newest));

        // Cancelling it after confirming: the list reloads without it.
        row(list, 0).findViewById(R.id.tv_gray).performClick();
        clickInDialog("确定");
        // Once the newest order is gone, the st-007 order booked last before it moves to row 0.
        AppTest.waitUntil("the list without it", () -> OrderFixture.texts(row(list, 0)).contains("禅城体育中心"));
        // Status 4 is the cancelled state in OrderRulesTest's table.
        assertEquals(4, user.status(newest));
    }

    @Test
    public void aPaidOrderIsRefundedOnlyWithinTheVenuesRefundHours() throws Exception {
        OrderFixture user = OrderFixture.register("13544440002");
        // soonPaidOrder may move the server clock forward; the later order is booked four days
        // ahead and paid after that.
        String soon = user.soonPaidOrder("st-007");
        String later = user.book("st-007", 4);
        user.pay(later);

        // Type 1 and tab 2 are taken to be the paid orders, since both paid orders are expected to
        // appear there.
        OrderListActivity orders = OrderFixture.openOrders(1);
        RecyclerView list = OrderFixture.listOf(orders, 2);
        AppTest.waitUntil("both paid orders", () -> orderCount(list) == 2);
        // Newest first: the soon one was made first.
        row(list, 1).findViewById(R.id.tv_gray).performClick();
        // The refused refund leaves the order at status 1 on the server.
        AppTest.waitUntil("the refusal", () -> "该场馆只能在进场前6小时前退订".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, user.status(soon));

        row(list, 0).findViewById(R.id.tv_gray).performClick();
        // Unlike the refused one, this refund asks for confirmation before reaching the server.
        clickInDialog("确定");
        AppTest.waitUntil("the list without the refunded order", () -> orderCount(list) == 1);
        // Status 3 is the refunded state in OrderRulesTest's table.
        assertEquals(3, user.status(later));
    }

    @Test
    public void aListAnswerWithoutAPageStillEndsTheRefresh() throws Exception {
        OrderFixture.register("13544440004");
        OrderListActivity orders = OrderFixture.openOrders(0);
        // Waits for tab 1 only so its fragment exists to attach the presenter to.
        OrderFixture.listOf(orders, 1);
        // The list's answer: success, with no page in it.
        Result<Pager<OrderBean>> noPage = new Result<>();
        // Only code is set, so the answer reports success while its page is left unset.
        noPage.code = 200;
        AtomicInteger asked = new AtomicInteger();
        // Flowable.just emits inside subscribeWith, so each refreshList has its answer handled
        // before it returns.
        BaseSingleListPresenter<OrderBean, OrderContract.ListView> presenter = new BaseSingleListPresenter<OrderBean, OrderContract.ListView>() {
            @Override
            public Disposable getListDisposable(ListResultSubscriber subscriber) {
                asked.incrementAndGet();
                return Flowable.just(noPage).subscribeWith(subscriber);
            }

            @Override
            public Disposable getMoreListDisposable(ListResultSubscriber subscriber) {
                // Paging is not used by this test.
                return null;
            }
        };
        presenter.attach((OrderListFragment) orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1"));
        presenter.refreshList();
        // A second refreshList reaches getListDisposable only if the first refresh ended, so a
        // count of 2 shows the pageless answer did not leave the presenter stuck refreshing.
        presenter.refreshList();
        assertEquals(2, asked.get());
    }

    @Test
    public void anOrderOfAVenueWithASingleImageIsListed() throws Exception {
        OrderFixture user = OrderFixture.register("13544440007");
        // A real order detail from the server is the starting point, so every other field the row
        // binds is present.
        JsonObject order = user.detail(user.book("st-002", 2));
        // The list's answer holds the order of a venue with one image and no separator.
        order.getAsJsonObject("stadium").addProperty("imgUrls", "userfiles/stadium/st-002-1.png");
        OrderListActivity orders = OrderFixture.openOrders(0);
        RecyclerView list = OrderFixture.listOf(orders, 1);
        AppTest.waitUntil("the order", () -> orderCount(list) == 1);
        OrderListFragment tab = (OrderListFragment) orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        // The edited order goes straight to showList, without another server call; row 0 must then
        // show the venue name.
        tab.showList(1, Collections.singletonList(new Gson().fromJson(order, OrderBean.class)));
        assertTrue(OrderFixture.texts(row(list, 0)).contains("越秀区体育馆"));
    }
}
