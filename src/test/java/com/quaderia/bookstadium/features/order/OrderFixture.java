package com.quaderia.bookstadium.features.order;

import static org.junit.Assert.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.TestServer;
import com.quaderia.bookstadium.features.user.bean.LoginInfo;
import com.quaderia.common.util.EncryptUtil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.features.list.ListDataActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaderia.bookstadium.widget.SimpleEmptyAdapter;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Orders made through the server's endpoints as a user makes them: register, book, pay, let time pass. */
public final class OrderFixture {

    public final String userId;
    private final String token;

    private OrderFixture(LoginInfo info) {
        userId = info.getAppUser().getId();
        token = info.getToken();
    }

    /** Registers the phone with an SMS code and logs the app in as it. */
    public static OrderFixture register(String phone) throws Exception {
        call("gymnasium/app/getSMSCode", null, "phone=" + phone + "&type=2");
        call("gymnasium/app/register", null, "phone=" + phone + "&password=" + EncryptUtil.toMD5("pw123456")
                + "&smsCode=" + TestServer.get().lastSmsCode(phone));
        return new OrderFixture(AppTest.loginAs(phone, "pw123456"));
    }

    /** Books the first free session of the stadium on the server's day today+dayOffset; the new order's id. */
    public String book(String stadiumId, int dayOffset) throws Exception {
        String date = list("gymnasium/app/common/stadium/getSessionCount", null, "stadiumId=" + stadiumId)
                .get(dayOffset).getAsJsonObject().get("date").getAsString();
        for (JsonElement ground : grounds(stadiumId, date)) {
            for (JsonElement slot : ground.getAsJsonObject().getAsJsonArray("list")) {
                if (slot.getAsJsonObject().get("status").getAsInt() == 0) {
                    return book(stadiumId, date, slot.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        throw new AssertionError("no free session at " + stadiumId + " on " + date);
    }

    private String book(String stadiumId, String date, String sessionId) throws Exception {
        return call("gymnasium/app/user/order/addOrder", token, "userId=" + userId + "&stadiumId=" + stadiumId
                + "&bookDate=" + date + "&sessionArray=" + sessionId).getAsJsonObject().get("id").getAsString();
    }

    private static JsonArray grounds(String stadiumId, String date) throws Exception {
        return call("gymnasium/app/common/stadium/getSession", null, "stadiumId=" + stadiumId + "&date=" + date)
                .getAsJsonObject().getAsJsonArray("list");
    }

    /**
     * A paid order for the next session of the stadium's first ground, which starts within the hour
     * on the server's clock: once today's first (hourly) session has passed, the first free one is the
     * next. Before that, the server's clock is moved on by hours.
     */
    public String soonPaidOrder(String stadiumId) throws Exception {
        for (int i = 0; i < 30; i++) {
            String date = list("gymnasium/app/common/stadium/getSessionCount", null, "stadiumId=" + stadiumId)
                    .get(0).getAsJsonObject().get("date").getAsString();
            JsonArray slots = grounds(stadiumId, date).get(0).getAsJsonObject().getAsJsonArray("list");
            if (slots.get(0).getAsJsonObject().get("status").getAsInt() == 3) {
                for (JsonElement slot : slots) {
                    if (slot.getAsJsonObject().get("status").getAsInt() == 0) {
                        String id = book(stadiumId, date, slot.getAsJsonObject().get("id").getAsString());
                        pay(id);
                        return id;
                    }
                }
            }
            TestServer.get().advanceClock(Duration.ofHours(1));
        }
        throw new AssertionError("no session soon at " + stadiumId);
    }

    /** The payment callback, as the payment provider would call it. */
    public void pay(String orderId) throws Exception {
        call("gymnasium/app/user/order/payOrder", token, "userId=" + userId + "&orderId=" + orderId);
    }

    public int status(String orderId) {
        try {
            return call("gymnasium/app/user/order/getOrderDetail", token, "userId=" + userId + "&orderId=" + orderId)
                    .getAsJsonObject().get("status").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A paid order that the server's clock, moved on by hours, has finished. */
    public String finishedOrder(String stadiumId) throws Exception {
        String id = soonPaidOrder(stadiumId);
        for (int i = 0; i < 5 && status(id) != 2; i++) {
            TestServer.get().advanceClock(Duration.ofHours(1));
        }
        return id;
    }

    public static JsonArray list(String path, String token, String params) throws Exception {
        return call(path, token, params).getAsJsonObject().getAsJsonArray("list");
    }

    public JsonArray list(String path, String params) throws Exception {
        return list(path, token, "userId=" + userId + "&" + params);
    }

    // ---------------------------------------------------------------- the screen, as a user sees it

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest clickable view around it. */
    public static void click(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the button with this text in the dialog on top. */
    public static void clickInDialog(String text) {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Draws the window as a phone draws frames, so layout, pager scrolls and lists settle. */
    public static void draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** The rows showing an order (not the empty view or the load-more footer). */
    public static List<View> orderRows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder.getItemViewType() == SimpleEmptyAdapter.VIEW_ITEM) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    public static int orderCount(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == SimpleEmptyAdapter.VIEW_ITEM) {
                n++;
            }
        }
        return n;
    }

    /** The order list as MineFragment opens it for this order type. */
    public static OrderListActivity openOrders(int type) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtras(extras);
        return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
    }

    public static RecyclerView listOf(OrderListActivity orders, int tab) {
        AppTest.waitUntil("tab " + tab, () -> {
            draw(orders);
            return ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem() == tab
                    && orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab) != null;
        });
        View page = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
        return page.findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    public static <T extends android.app.Activity> T startedFrom(android.app.Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(type.getSimpleName() + " started", next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A finger pulling the list down well past the refresh threshold. */
    public static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 1000; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        assertTrue("refreshing", texts(layout).contains("正在刷新"));
    }

    /** ListDataActivity with this tag, as the mine page opens it. */
    public static ListDataActivity listData(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListDataActivity.class).putExtra("tag", tag);
        return Robolectric.buildActivity(ListDataActivity.class, intent).setup().get();
    }

    private static JsonElement call(String path, String token, String params) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.get().baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(params.replace("|", URLEncoder.encode("|", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject result;
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            result = new JsonParser().parse(in).getAsJsonObject();
        }
        if (result.get("code").getAsInt() != 200) {
            fail(path + " refused: " + result.get("msg"));
        }
        return result.get("data");
    }
}
