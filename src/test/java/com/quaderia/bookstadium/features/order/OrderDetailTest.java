/*
 * Checks the order detail screen with orders booked on the test server by a fresh user. The first
 * test opens the detail from a list row for a result, checks what it shows, opens the venue,
 * cancels, and hands the detail's result back to the list, which then drops the order. The second
 * starts a payment that cannot complete and checks that no result is set.
 */
package com.quaderia.bookstadium.features.order;

import static com.quaderia.bookstadium.features.order.OrderFixture.orderCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.features.stadiums.StadiumDetailActivity;
import com.quaderia.bookstadium.widget.TopBar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderDetailTest {

    @Test
    public void aRowOpensTheDetailWhoseCancelRefreshesTheList() throws Exception {
        OrderFixture user = OrderFixture.register("13544440003");
        // book creates an order at st-002 and returns its id, which the list and the detail must
        // show as pending.
        String id = user.book("st-002", 5);
        OrderListActivity orders = OrderFixture.openOrders(0);
        RecyclerView list = OrderFixture.listOf(orders, 1);
        AppTest.waitUntil("the order", () -> orderCount(list) == 1);
        OrderFixture.row(list, 0).findViewById(R.id.cl_container).performClick();
        // The row starts the detail for a result; the request is kept so its result can be
        // delivered back later.
        IntentForResult request = shadowOf(orders).getNextStartedActivityForResult();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, request.intent).setup().get();
        TopBar bar = detail.findViewById(R.id.top_bar);
        AppTest.waitUntil("the detail", () -> "待支付".contentEquals(bar.getCenterText()));
        List<String> shown = OrderFixture.texts(detail.getWindow().getDecorView());
        // The detail shows the order number as the id without its first character.
        assertTrue(shown.toString(), shown.contains("越秀区体育馆") && shown.contains("*该场馆支持进场2小时前申请退款")
                && shown.contains(id.substring(1)) && shown.stream().anyMatch(t -> t.startsWith("乒乓球 ")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("1号台")));

        detail.findViewById(R.id.layout_stadium).performClick();
        Intent venue = shadowOf(detail).getNextStartedActivity();
        assertEquals(StadiumDetailActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("st-002", venue.getStringExtra("stadiumId"));

        // The grey button cancels; the server then reports status 4 for the order.
        detail.findViewById(R.id.tv_gray).performClick();
        AppTest.waitUntil("the cancelled order", () -> "已取消".contentEquals(bar.getCenterText()));
        assertEquals(4, user.status(id));
        // Robolectric does not route results between activities, so the detail's result code and
        // intent are handed to the list by hand; the list then reloads without the cancelled
        // order.
        shadowOf(orders).receiveResult(request.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppTest.waitUntil("the list without it", () -> orderCount(list) == 0);
    }

    @Test
    public void aPaymentThatFailsSetsNoResultForTheList() throws Exception {
        OrderFixture user = OrderFixture.register("13544440008");
        // Opened straight from an intent carrying the order id and status 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", user.book("st-002", 5)).putExtra("status", 0);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TopBar bar = detail.findViewById(R.id.top_bar);
        AppTest.waitUntil("the detail", () -> "待支付".contentEquals(bar.getCenterText()));
        // Granted before the tap, so the payment step does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.tv_green).performClick();
        OrderFixture.clickInDialog("确认支付");
        // The billing stand-in answers unpaid.
        AppTest.waitUntil("the billing answer", () -> "未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment sets no result, so the list is given nothing to reload on.
        assertNull(shadowOf(detail).getResultIntent());
    }
}
