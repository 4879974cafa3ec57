package com.quaderia.bookstadium.features.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.features.order.adapter.OrderAdapter;
import com.quaderia.bookstadium.features.order.util.OrderUtil;
import com.quaderia.bookstadium.utils.Utils;
import com.quaderia.bookstadium.widget.SimpleEmptyAdapter;
import com.quaderia.common.base.DataBindVH;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Order states, the actions each offers, the refund window and the confirm dialog. */
@RunWith(AppTestRunner.class)
public class OrderRulesTest {

    @Test
    public void eachStateShowsItsLabelAndOffersOnlyItsActions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderAdapter adapter = new OrderAdapter(activity);
        List<OrderBean> orders = new ArrayList<>();
        for (int status = 0; status <= 4; status++) {
            orders.add(order(status, 2, new Date(System.currentTimeMillis() + 48 * 3600_000L)));
        }
        adapter.setNewData(orders);
        // label, grey button, green button; null = not shown
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("待支付", "取消订单", "去支付"),
                Arrays.asList("已支付", "取消订单", null),
                Arrays.asList("已完成", null, "去评价"),
                Arrays.asList("已退订", null, null),
                Arrays.asList("已取消", null, null));
        FrameLayout parent = new FrameLayout(activity);
        for (int status = 0; status <= 4; status++) {
            DataBindVH holder = adapter.createViewHolder(parent, SimpleEmptyAdapter.VIEW_ITEM);
            adapter.bindViewHolder(holder, status);
            View row = holder.itemView;
            assertEquals(expected.get(status).get(0), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
            assertEquals("status " + status, expected.get(status).get(1), shown(row.findViewById(R.id.tv_gray)));
            assertEquals("status " + status, expected.get(status).get(2), shown(row.findViewById(R.id.tv_green)));
        }
        assertEquals("待评价", OrderUtil.INSTANCE.getORDER_STATUS().get(OrderUtil.TYPE_TO_BE_COMMENTED));
        assertEquals("全部", OrderUtil.INSTANCE.getORDER_STATUS().get(OrderUtil.TYPE_ALL));
    }

    @Test
    public void aRefundIsAllowedOnlyWhileNowPlusTheRefundHoursIsBeforeTheFirstSession() {
        long now = System.currentTimeMillis();
        long hour = 3600_000L;
        // Tomorrow at 23:30 and 23:00: far outside 2 refund hours.
        Date tomorrow = new Date(now + 24 * hour);
        Date late = at(tomorrow, 23, 0);
        assertTrue(Utils.canUnsubscribe(order(1, 2, at(tomorrow, 23, 30), late)));
        // The earliest session decides: if it starts within the refund hours, no refund.
        Date near = new Date(now + 90 * 60_000);
        assertFalse(Utils.canUnsubscribe(order(1, 2, at(near, 23, 59), near)));
        assertFalse(Utils.canUnsubscribe(order(1, 6, new Date(now + 3 * hour))));
    }

    private static Date at(Date day, int hour, int minute) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(day);
        c.set(java.util.Calendar.HOUR_OF_DAY, hour);
        c.set(java.util.Calendar.MINUTE, minute);
        return c.getTime();
    }

    @Test
    public void theConfirmDialogRunsTheActionOnlyOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean ran = new AtomicBoolean();
        OrderUtil.INSTANCE.showDialog(activity, "确定取消订单吗?", () -> {
            ran.set(true);
            return null;
        });
        OrderFixture.clickInDialog("取消");
        assertFalse(ran.get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        OrderUtil.INSTANCE.showDialog(activity, "确定取消订单吗?", () -> {
            ran.set(true);
            return null;
        });
        assertTrue(OrderFixture.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定取消订单吗?"));
        OrderFixture.clickInDialog("确定");
        assertTrue(ran.get());
    }

    private static String shown(View button) {
        return button.getVisibility() == View.VISIBLE ? ((TextView) button).getText().toString() : null;
    }

    /** An order of the sessions starting at these times (minutes), on the day of the first. */
    private static OrderBean order(int status, int refundHour, Date... starts) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.CHINA);
        StringBuilder sessions = new StringBuilder();
        for (Date start : starts) {
            sessions.append(sessions.length() == 0 ? "" : ",").append("{\"id\":\"s\",\"startTime\":\"").append(time.format(start))
                    .append("\",\"endTime\":\"23:59\",\"price\":20,\"ground\":{\"typeId\":\"t\",\"groundName\":\"1号台\",\"typeName\":\"乒乓球\"}}");
        }
        String json = "{\"id\":\"o1\",\"createDate\":\"2026-01-01 10:00:00\",\"orderNo\":\"1\",\"userId\":\"u\",\"stadiumId\":\"st-002\","
                + "\"status\":" + status + ",\"totalPrice\":20,\"bookDate\":\"" + day.format(starts[0]) + "\",\"orderType\":1,\"commented\":false,"
                + "\"unSubscribeInterval\":" + refundHour + ",\"orderSessionList\":[" + sessions + "],"
                + "\"stadium\":{\"id\":\"st-002\",\"stadiumName\":\"越秀区体育馆\",\"imgUrls\":\"\",\"cancelable\":true,"
                + "\"refundHour\":" + refundHour + "}}";
        return new Gson().fromJson(json, OrderBean.class);
    }
}
