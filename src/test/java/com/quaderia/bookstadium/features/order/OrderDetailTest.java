package com.quaderia.bookstadium.features.order;

import static com.quaderia.bookstadium.features.order.OrderFixture.draw;
import static com.quaderia.bookstadium.features.order.OrderFixture.orderCount;
import static com.quaderia.bookstadium.features.order.OrderFixture.orderRows;
import static com.quaderia.bookstadium.features.order.OrderFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderDetailTest {

    @Test
    public void aRowOpensTheDetailWhoseCancelRefreshesTheList() throws Exception {
        OrderFixture user = OrderFixture.register("13544440003");
        String id = user.book("st-002", 5);

        OrderListActivity orders = OrderFixture.openOrders(0);
        RecyclerView list = OrderFixture.listOf(orders, 1);
        AppTest.waitUntil("the unpaid order", () -> orderCount(list) == 1);
        draw(orders);
        orderRows(list).get(0).findViewById(R.id.cl_container).performClick();
        ShadowActivity.IntentForResult request = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(OrderDetailActivity.class.getName(), request.intent.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, request.intent).setup().get();
        View root = detail.getWindow().getDecorView();
        TopBar bar = detail.findViewById(R.id.top_bar);
        AppTest.waitUntil("the order", () -> "待支付".contentEquals(bar.getCenterText()));
        draw(detail);
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("越秀区体育馆"));
        assertTrue(shown.toString(), shown.contains("*该场馆支持进场2小时前申请退款"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("1号台")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("乒乓球 ")));
        assertTrue(shown.toString(), shown.contains(id.substring(1)));

        detail.findViewById(R.id.layout_stadium).performClick();
        Intent venue = shadowOf(detail).getNextStartedActivity();
        assertEquals(StadiumDetailActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("st-002", venue.getStringExtra("stadiumId"));

        detail.findViewById(R.id.tv_gray).performClick();
        AppTest.waitUntil("the cancelled order", () -> "已取消".contentEquals(bar.getCenterText()));
        assertEquals(4, user.status(id));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_green).getVisibility());

        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(orders).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        AppTest.waitUntil("the list without it", () -> orderCount(list) == 0);
    }

    @Test
    public void aPaidOrdersDetailRefundsAfterConfirmingAndThePaidListDropsIt() throws Exception {
        OrderFixture user = OrderFixture.register("13544440004");
        String id = user.book("st-007", 4);
        user.pay(id);

        OrderListActivity orders = OrderFixture.openOrders(1);
        RecyclerView list = OrderFixture.listOf(orders, 2);
        AppTest.waitUntil("the paid order", () -> orderCount(list) == 1);
        draw(orders);
        orderRows(list).get(0).findViewById(R.id.cl_container).performClick();
        ShadowActivity.IntentForResult request = shadowOf(orders).getNextStartedActivityForResult();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, request.intent).setup().get();
        TopBar bar = detail.findViewById(R.id.top_bar);
        AppTest.waitUntil("the order", () -> "已支付".contentEquals(bar.getCenterText()));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("*该场馆支持进场6小时前申请退款"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_green).getVisibility());

        detail.findViewById(R.id.tv_gray).performClick();
        OrderFixture.clickInDialog("确定");
        AppTest.waitUntil("the refunded order", () -> "已退订".contentEquals(bar.getCenterText()));
        assertEquals(3, user.status(id));
        shadowOf(orders).receiveResult(request.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppTest.waitUntil("the paid list without it", () -> orderCount(list) == 0);
    }
}
