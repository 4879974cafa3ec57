package com.quaderia.bookstadium.features.order;

import static com.quaderia.bookstadium.features.order.OrderFixture.orderCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.features.stadiums.StadiumDetailActivity;
import com.quaderia.bookstadium.widget.TopBar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderDetailTest {

    @Test
    public void aRowOpensTheDetailWhoseCancelRefreshesTheList() throws Exception {
        OrderFixture user = OrderFixture.register("13544440003");
        String id = user.book("st-002", 5);
        OrderDetailActivity detail = openFromTheList(0, 1, "待支付");
        List<String> shown = OrderFixture.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("越秀区体育馆") && shown.contains("*该场馆支持进场2小时前申请退款")
                && shown.contains(id.substring(1)) && shown.stream().anyMatch(t -> t.startsWith("乒乓球 ")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("1号台")));

        detail.findViewById(R.id.layout_stadium).performClick();
        Intent venue = shadowOf(detail).getNextStartedActivity();
        assertEquals(StadiumDetailActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("st-002", venue.getStringExtra("stadiumId"));

        detail.findViewById(R.id.tv_gray).performClick();
        backToTheList(detail, "已取消");
        assertEquals(4, user.status(id));
    }

    @Test
    public void aPaidOrdersDetailRefundsAfterConfirmingAndThePaidListDropsIt() throws Exception {
        OrderFixture user = OrderFixture.register("13544440004");
        String id = user.book("st-007", 4);
        user.pay(id);
        OrderDetailActivity detail = openFromTheList(1, 2, "已支付");
        assertTrue(OrderFixture.texts(detail.getWindow().getDecorView()).contains("*该场馆支持进场6小时前申请退款"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_green).getVisibility());

        detail.findViewById(R.id.tv_gray).performClick();
        OrderFixture.clickInDialog("确定");
        backToTheList(detail, "已退订");
        assertEquals(3, user.status(id));
    }

    private OrderListActivity orders;
    private RecyclerView list;
    private IntentForResult request;

    private OrderDetailActivity openFromTheList(int type, int tab, String status) {
        orders = OrderFixture.openOrders(type);
        list = OrderFixture.listOf(orders, tab);
        AppTest.waitUntil("the order", () -> orderCount(list) == 1);
        OrderFixture.row(list, 0).findViewById(R.id.cl_container).performClick();
        request = shadowOf(orders).getNextStartedActivityForResult();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, request.intent).setup().get();
        AppTest.waitUntil("the detail", () -> status.contentEquals(((TopBar) detail.findViewById(R.id.top_bar)).getCenterText()));
        return detail;
    }

    /** Waits for the order's new status, then hands the detail's result to the list, which reloads without it. */
    private void backToTheList(OrderDetailActivity detail, String status) {
        AppTest.waitUntil(status, () -> status.contentEquals(((TopBar) detail.findViewById(R.id.top_bar)).getCenterText()));
        shadowOf(orders).receiveResult(request.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppTest.waitUntil("the list without it", () -> orderCount(list) == 0);
    }
}
