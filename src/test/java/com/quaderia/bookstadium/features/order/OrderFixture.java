/*
 * Gives tests two kinds of helpers: instance methods that act for one registered user against the
 * test server's order endpoints, and static helpers that open the order screens under Robolectric
 * and read or tap their views. Every server call goes through call, which posts form parameters
 * with the user's token, fails the test unless the answer's code is 200, and returns the data
 * object when there is one. Booking asks for the stadium's day list, then that day's grounds and
 * sessions, then posts the chosen session. soonPaidOrder and finishedOrder also move the server
 * clock forward by hours until the wanted state appears. The screen helpers look only at visible
 * views, and listOf and row poll through AppTest.waitUntil until the screen is ready.
 */
package com.quaderia.bookstadium.features.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.TestServer;
import com.quaderia.bookstadium.features.list.ListDataActivity;
import com.quaderia.bookstadium.features.user.bean.LoginInfo;
import com.quaderia.bookstadium.widget.SimpleEmptyAdapter;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A registered user's orders made through the server's endpoints, and the screens as a user sees them. */
public final class OrderFixture {

    /**
     * Read once from the login answer; every instance call sends userId as a form field and token
     * as the request header.
     */
    private final String userId;
    private final String token;

    /**
     * Private, so register is the only way to get an instance, which guarantees the token belongs
     * to a logged-in user.
     */
    private OrderFixture(LoginInfo info) {
        userId = info.getAppUser().getId();
        token = info.getToken();
    }

    /**
     * Registers the phone with a fixed password and logs in at once; the tests shown each pass a
     * different phone, so their orders never mix on the server.
     */
    public static OrderFixture register(String phone) throws Exception {
        AppTest.register(phone, "pw123456");
        return new OrderFixture(AppTest.loginAs(phone, "pw123456"));
    }

    /** Books the first free session of the stadium on the server's day today + dayOffset. */
    public String book(String stadiumId, int dayOffset) throws Exception {
        // day picks the date by indexing the stadium's session-count list, so dayOffset must be
        // below that list's length or get throws.
        String date = day(stadiumId, dayOffset);
        // Grounds are tried in server order and, within each, sessions in list order; the first
        // slot with status 0 is the one booked.
        for (JsonElement ground : grounds(stadiumId, date)) {
            for (JsonElement slot : ground.getAsJsonObject().getAsJsonArray("list")) {
                if (status(slot) == 0) {
                    return book(stadiumId, date, slot);
                }
            }
        }
        throw new AssertionError("no free session at " + stadiumId + " on " + date);
    }

    /**
     * A paid order of the first ground's next session, which starts within the hour once today's first
     * (hourly) session has passed; till then the server's clock moves on by hours.
     */
    public String soonPaidOrder(String stadiumId) throws Exception {
        // At most 30 hourly steps; today's date and the first ground's sessions are re-read on
        // every pass because the clock moved since the last one.
        for (int i = 0; i < 30; i++) {
            String date = day(stadiumId, 0);
            JsonArray slots = grounds(stadiumId, date).get(0).getAsJsonObject().getAsJsonArray("list");
            for (JsonElement slot : slots) {
                // Needs the day's first session at status 3 and takes the first slot at status 0
                // after that; for example, with statuses [3, 3, 0, 0] the third slot is booked and
                // paid. While the first slot is not yet 3, the pass only advances the clock.
                if (status(slots.get(0)) == 3 && status(slot) == 0) {
                    String id = book(stadiumId, date, slot);
                    pay(id);
                    return id;
                }
            }
            TestServer.get().advanceClock(Duration.ofHours(1));
        }
        throw new AssertionError("no session soon at " + stadiumId);
    }

    /** A paid order that the server's clock, moved on by hours, has finished. */
    public String finishedOrder(String stadiumId) throws Exception {
        String id = soonPaidOrder(stadiumId);
        // Up to five more hours are given for the server to report status 2; the loop stops as
        // soon as it does, and assertEquals reports the last status if it never does.
        for (int i = 0; i < 5 && status(id) != 2; i++) {
            TestServer.get().advanceClock(Duration.ofHours(1));
        }
        assertEquals(2, status(id));
        return id;
    }

    /** The payment callback. */
    public void pay(String orderId) throws Exception {
        // Posts to the server's pay endpoint directly, so the order becomes paid without going
        // through any screen.
        call("user/order/payOrder", token, "userId=" + userId + "&orderId=" + orderId);
    }

    /**
     * Wraps detail's checked exception in an AssertionError so the call can sit inside loop
     * conditions and assertEquals, as finishedOrder does.
     */
    public int status(String orderId) {
        try {
            return status(detail(orderId));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The order as the server's detail answer holds it. */
    public JsonObject detail(String orderId) throws Exception {
        return call("user/order/getOrderDetail", token, "userId=" + userId + "&orderId=" + orderId);
    }

    /**
     * Sends one session id as sessionArray and returns the id from the new order's data object.
     */
    private String book(String stadiumId, String date, JsonElement slot) throws Exception {
        return call("user/order/addOrder", token, "userId=" + userId + "&stadiumId=" + stadiumId + "&bookDate=" + date
                + "&sessionArray=" + slot.getAsJsonObject().get("id").getAsString()).get("id").getAsString();
    }

    /**
     * The stadium lookups pass a null token, which call turns into an empty header value.
     */
    private static String day(String stadiumId, int offset) throws Exception {
        return call("common/stadium/getSessionCount", null, "stadiumId=" + stadiumId).getAsJsonArray("list").get(offset)
                .getAsJsonObject().get("date").getAsString();
    }

    /**
     * Each element is a ground whose "list" array holds its sessions, each with an id and a
     * status.
     */
    private static JsonArray grounds(String stadiumId, String date) throws Exception {
        return call("common/stadium/getSession", null, "stadiumId=" + stadiumId + "&date=" + date).getAsJsonArray("list");
    }

    /**
     * Works on a session slot and on an order detail alike, since both carry an integer "status"
     * field.
     */
    private static int status(JsonElement json) {
        return json.getAsJsonObject().get("status").getAsInt();
    }

    private static JsonObject call(String path, String token, String params) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST once the output stream is opened, with
        // the form string as the body.
        HttpURLConnection http = (HttpURLConnection) new URL(TestServer.get().baseUrl() + "gymnasium/app/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", token == null ? "" : token);
        // Parameters are written as they are, without URL encoding, so ids and dates must not
        // contain '&' or '='.
        try (OutputStream out = http.getOutputStream()) {
            out.write(params.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject result = new JsonParser().parse(in).getAsJsonObject();
            // The message names the path and the server's msg, so a failing call says which
            // endpoint refused and why.
            assertEquals(path + " " + result.get("msg"), 200, result.get("code").getAsInt());
            // Returns the data object when data is one; otherwise, for example when data is an
            // array or JSON null, the whole envelope is returned.
            return result.get("data").isJsonObject() ? result.getAsJsonObject("data") : result;
        }
    }

    // ---------------------------------------------------------------- screens

    /** The order list as MineFragment opens it for this order type. */
    public static OrderListActivity openOrders(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", type);
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
    }

    public static RecyclerView listOf(OrderListActivity orders, int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which is
        // how the tab's fragment is looked up.
        String tag = "android:switcher:" + R.id.view_pager + ":" + tab;
        // Draws on each poll so the pager finishes scrolling; both the current item and the
        // attached fragment must match before the list is read.
        AppTest.waitUntil("tab " + tab, () -> {
            draw(orders);
            return ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem() == tab
                    && orders.getSupportFragmentManager().findFragmentByTag(tag) != null;
        });
        return orders.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
    }

    public static ListDataActivity listData(String tag) {
        // Same pattern as openOrders, with the "tag" extra selecting what ListDataActivity shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListDataActivity.class).putExtra("tag", tag);
        return Robolectric.buildActivity(ListDataActivity.class, intent).setup().get();
    }

    /** The row of the list's order at this position. */
    public static View row(RecyclerView list, int position) {
        // A holder exists only for a row that is laid out, so a position off screen keeps this
        // waiting until the list binds it.
        AppTest.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int orderCount(RecyclerView list) {
        int n = 0;
        // Counts only VIEW_ITEM rows, so any other view type the adapter adds is left out of the
        // count.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            n += list.getAdapter().getItemViewType(i) == SimpleEmptyAdapter.VIEW_ITEM ? 1 : 0;
        }
        return n;
    }

    /** A finger pulling the list's refresh layout down well past its threshold. */
    public static void pull(RecyclerView list) {
        // The pull starts only after the list can scroll no further up, so the drag goes to the
        // refresh layout instead of scrolling the list.
        list.scrollToPosition(0);
        AppTest.waitUntil("the list at its top", () -> !list.canScrollVertically(-1));
        // The list's direct parent is taken to be the refresh layout that receives the gesture.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Twenty-five move events, from y=40 to y=1000 in 40-pixel steps, each timed y ms after
        // the down event, drag the finger 990 pixels from y=10.
        for (int y = 40; y <= 1000; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts at the last move's position 100 ms after that move.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        // Checked right after release, so the refreshing text must already be shown when the up
        // event returns.
        assertTrue("refreshing", texts(layout).contains("正在刷新"));
    }

    /** Draws the window as a phone draws frames, so pager scrolls and lists settle. */
    public static void draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out has width 0, and Bitmap.createBitmap throws on a zero size, so
        // drawing is skipped until layout.
        if (root.getWidth() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Collects the non-empty texts of visible text views, each parent before its children, in
     * child order.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : shown(root, new ArrayList<>())) {
            if (view instanceof TextView && ((TextView) view).length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Taps the shown view with this text, or the clickable view around it. */
    public static void click(View root, String text) {
        for (View view : shown(root, new ArrayList<>())) {
            // Takes the first visible text view whose text matches exactly, in the same order
            // texts uses.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                // Climbs to the nearest clickable ancestor, since the text view inside a row or
                // button is often not the view with the click handler.
                while (!view.isClickable()) {
                    view = (View) view.getParent();
                }
                view.performClick();
                return;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    /** Taps the button with this text in the dialog on top. */
    public static void clickInDialog(String text) {
        // Uses the dialog Robolectric recorded most recently.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree, so a view is listed
     * only if it and each ancestor below root are visible.
     */
    private static List<View> shown(View view, List<View> views) {
        if (view.getVisibility() == View.VISIBLE) {
            views.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), views);
            }
        }
        return views;
    }
}
