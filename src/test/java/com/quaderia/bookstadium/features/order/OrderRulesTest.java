/*
 * Checks order rules without the server: each status's label and buttons in OrderAdapter,
 * Utils.canUnsubscribe against the current clock, and OrderUtil's confirm dialog. The order helper
 * builds each OrderBean from JSON through Gson, with one session per given start time and a venue
 * that allows cancelling, so each case varies only status, refund hours, day and start times.
 */
package com.quaderia.bookstadium.features.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Order states and the actions each offers, the refund window, and the confirm dialog. */
@RunWith(AppTestRunner.class)
public class OrderRulesTest {

    @Test
    public void eachStateShowsItsLabelAndOffersOnlyItsActions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderAdapter adapter = new OrderAdapter(activity);
        List<OrderBean> orders = new ArrayList<>();
        // One order per status from 0 to 4, so an adapter position equals its status.
        for (int status = 0; status <= 4; status++) {
            orders.add(order(status, 2, "2099-01-01", "10:00"));
        }
        adapter.setNewData(orders);
        // label, grey button, green button (null: not shown)
        String[][] expected = {{"待支付", "取消订单", "去支付"}, {"已支付", "取消订单", null}, {"已完成", null, "去评价"},
                {"已退订", null, null}, {"已取消", null, null}};
        for (int status = 0; status <= 4; status++) {
            // A fresh holder for each status, so a view hidden while binding one row cannot carry
            // over to the next.
            DataBindVH holder = adapter.createViewHolder(new FrameLayout(activity), SimpleEmptyAdapter.VIEW_ITEM);
            adapter.bindViewHolder(holder, status);
            View row = holder.itemView;
            // Label, grey and green are compared together, with null standing for a view that is
            // not VISIBLE.
            assertArrayEquals("status " + status, expected[status], new String[]{shown(row.findViewById(R.id.tv_status)),
                    shown(row.findViewById(R.id.tv_gray)), shown(row.findViewById(R.id.tv_green))});
        }
    }

    @Test
    public void aRefundIsAllowedOnlyWhileNowPlusTheRefundHoursIsBeforeTheEarliestSession() {
        // The day is far ahead, so any refund window has room; the earlier start, 23:00, is listed
        // second to check that the earliest session counts, not the first.
        assertTrue(Utils.canUnsubscribe(order(1, 2, "2099-01-01", "23:30", "23:00")));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // A session 90 minutes away with 2 refund hours: now plus 2 h is past its start, so the
        // refund is refused even though the other session, at 23:59, is later.
        Date near = new Date(System.currentTimeMillis() + 90 * 60_000L);
        assertFalse(Utils.canUnsubscribe(order(1, 2, day.format(near), "23:59", time.format(near))));
        // With 6 refund hours and the session 3 hours away, now plus 6 h is past the start, so the
        // refund is refused.
        Date inThreeHours = new Date(System.currentTimeMillis() + 3 * 3600_000L);
        assertFalse(Utils.canUnsubscribe(order(1, 6, day.format(inThreeHours), time.format(inThreeHours))));
    }

    @Test
    public void theConfirmDialogRunsTheActionOnlyOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger runs = new AtomicInteger();
        // Cancel goes first: the counter must stay 0 after it and reach 1 after confirm.
        for (String button : new String[]{"取消", "确定"}) {
            OrderUtil.INSTANCE.showDialog(activity, "确定取消订单吗?", () -> {
                runs.incrementAndGet();
                return null;
            });
            OrderFixture.clickInDialog(button);
            assertTrue(button, runs.get() == ("确定".equals(button) ? 1 : 0));
        }
    }

    private static String shown(View view) {
        // Null for a hidden or gone view, so one array compares both visibility and text.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    private static OrderBean order(int status, int refundHour, String bookDate, String... startTimes) {
        StringBuilder sessions = new StringBuilder();
        for (String start : startTimes) {
            sessions.append(sessions.length() == 0 ? "" : ",").append("{'startTime':'").append(start)
                    .append("','endTime':'23:59','price':20,'ground':{'groundName':'1号台','typeName':'乒乓球'}}");
        }
        // The JSON uses single quotes, which Gson's lenient parsing in fromJson accepts.
        return new Gson().fromJson("{'id':'o1','status':" + status + ",'totalPrice':20,'bookDate':'" + bookDate + "','orderSessionList':["
                + sessions + "],'stadium':{'stadiumName':'越秀区体育馆','imgUrls':'','cancelable':true,'refundHour':" + refundHour + "}}",
                OrderBean.class);
    }
}
