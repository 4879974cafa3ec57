/*
 * Drives the booking flow for one stadium through Robolectric activities against the shared test
 * server. openBooking reaches the badminton grid from the stadium detail's date list. cell finds a
 * price cell from its ground and slot headers, confirm taps cells and opens the confirmation
 * screen, and payDialog waits for the payment chooser. openBooking and confirm leave bookedDate
 * and confirmRequest in static fields that later steps read, so they must run first within a test.
 * Each test logs in with its own phone number, and the slots one test orders differ from those any
 * other taps.
 */
package com.quaderia.bookstadium.features.home;

import static com.quaderia.bookstadium.features.stadiums.StadiumDetailTest.click;
import static com.quaderia.bookstadium.features.stadiums.StadiumDetailTest.find;
import static com.quaderia.bookstadium.features.stadiums.StadiumDetailTest.idle;
import static com.quaderia.bookstadium.features.stadiums.StadiumDetailTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.features.common.WebUrlBrowserActivity;
import com.quaderia.bookstadium.features.order.OrderDetailActivity;
import com.quaderia.bookstadium.features.order.OrderListActivity;
import com.quaderia.bookstadium.features.stadiums.StadiumDetailActivity;
import com.quaderia.bookstadium.features.stadiums.StadiumDetailTest;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.bookstadium.utils.PayChannelHelper;
import com.quaderia.bookstadium.utils.PayUtils;
import com.tsy.sdk.pay.weixin.StubPaidSwitch;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking at st-001 (羽毛球), confirming, ordering and paying against the backend replacement. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookingTest {

    @Test
    public void bookingShowsTheGridOfTheChosenDateAndTakesFreeSlots() throws Exception {
        // A fresh phone number gives a user with no bookings, so the three-a-day limit and the
        // taken marks start clean.
        login("13533330002");
        BookStadiumActivity book = openBooking(2);
        RecyclerView selected = book.findViewById(R.id.recyclerView_selected);
        // The date picked in openBooking carries over, so position 2 of the booking screen's date
        // strip is the selected one.
        assertTrue(item(book.findViewById(R.id.recyclerView_date), 2).findViewById(R.id.tv_date).isSelected());
        cell(book, "1号场", "20:00-21:00").performClick();
        idle();
        // The selected list shows ground, slot and date for each chosen cell, so one cell gives
        // three texts, with the date read in openBooking.
        assertEquals(Arrays.asList("1号场", "20:00-21:00", bookedDate), texts(selected));

        tapDay(book, 3);
        // Switching days empties the selection; an empty list shows that the next day's grid has
        // replaced the old one.
        AppTest.waitUntil("the next day's grid", () -> texts(selected).isEmpty());
        cell(book, "1号场", "20:00-21:00").performClick();
        cell(book, "2号场", "08:00-09:00").performClick();
        idle();
        // plusDays(1) turns the day-2 date from openBooking into the date of strip position 3, the
        // day tapped above.
        String date = LocalDate.parse(bookedDate).plusDays(1).toString();
        assertEquals(Arrays.asList("1号场", "20:00-21:00", date, "2号场", "08:00-09:00", date), texts(selected));
        book.findViewById(R.id.tv_commit).performClick();
        // The confirmation is started for a result, and its selected_list extra carries one
        // parcelable per chosen cell, here two.
        Intent next = shadowOf(book).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmBookInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getExtras().getParcelableArrayList("selected_list").size());
    }

    @Test
    public void aSlotSharedByGroundsIsOneRowAndNoOpenDatesLeaveTheScreenUp() throws Exception {
        AppTest.loginAs("13800000000", "abc123");
        Bundle swimming = new Bundle();
        swimming.putString("stadium_id", "st-005");
        swimming.putString("sport_type_id", "t-swimming");
        swimming.putString("sport_type_name", "游泳");
        // Swimming at st-005 is opened straight from intent extras, not through openBooking.
        BookStadiumActivity book = Robolectric.buildActivity(BookStadiumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookStadiumActivity.class).putExtras(swimming)).setup().get();
        AppTest.waitUntil("the swimming grid", () -> find(book.getWindow().getDecorView(), "09:00-21:00") != null);
        // Both pools have the one all-day session: one row, a cell for each pool.
        ViewGroup panel = book.findViewById(R.id.content_container);
        // As in cell(), child 2 is the slot column and child 0 the cell grid: one slot row times
        // two pools gives two cells.
        assertEquals(1, ((ViewGroup) panel.getChildAt(2)).getChildCount());
        assertEquals(2, ((ViewGroup) panel.getChildAt(0)).getChildCount());

        // An empty date list leaves the strip with zero items; reaching the assertion shows
        // showDateList copes without throwing.
        book.showDateList(new java.util.ArrayList<>());
        idle();
        assertEquals(0, ((RecyclerView) book.findViewById(R.id.recyclerView_date)).getAdapter().getItemCount());
    }

    @Test
    public void payDialogOffersTheVenuesChannels() {
        // A bare activity with the app theme is enough to host the pay dialog.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        int[] chosen = new int[1];
        // For channel types 0 to 2, rows holds the channel rows the dialog should list and payWith
        // the channel the callback should receive.
        String[][] rows = {{"微信支付", "支付宝支付"}, {"支付宝支付"}, {"微信支付"}};
        int[] payWith = {PayUtils.ALI_PAY, PayUtils.ALI_PAY, PayUtils.WX_PAY};
        for (int type = 0; type < 3; type++) {
            DialogUtils.showPayDialog(activity, 25.5, channel -> chosen[0] = channel, PayChannelHelper.genChannelArray(type));
            View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The texts run title, close, amount, the channel rows, then the confirm button last,
            // so subList(3, size - 1) is exactly the rows.
            assertEquals(Arrays.asList("选择支付方式", "关闭", "￥25.5"), texts(pay).subList(0, 3));
            assertEquals(Arrays.asList(rows[type]), texts(pay).subList(3, texts(pay).size() - 1));
            if (type == 0) {
                // Type 0 offers both channels; tapping 支付宝支付 before confirming makes the callback
                // get ALI_PAY.
                click(find(pay, "支付宝支付"));
            }
            click(find(pay, "确认支付"));
            assertEquals(payWith[type], chosen[0]);
        }
        // Type 3 offers no channel: a toast shows instead and the callback never runs, so chosen
        // keeps WX_PAY from the type 2 round rather than -1.
        DialogUtils.showPayDialog(activity, 25.5, channel -> chosen[0] = -1, PayChannelHelper.genChannelArray(3));
        idle();
        assertEquals("该场馆暂不支持线上付款", ShadowToast.getTextOfLatestToast());
        assertEquals(PayUtils.WX_PAY, chosen[0]);
    }

    @Test
    public void submitCreatesTheOrderPayIsDeclinedAndTheOrderStaysUnpaid() throws Exception {
        login("13533330003");
        BookStadiumActivity book = openBooking(2);
        // Prices are read before tapping to check the totals; cells of ￥30 and ￥40 give 70.0,
        // shown as ￥70.00 on the confirm screen and ￥70.0 in the pay dialog.
        double total = price(cell(book, "3号场", "10:00-11:00")) + price(cell(book, "3号场", "18:00-19:00"));
        ConfirmBookInfoActivity confirm = confirm(book, "3号场", "10:00-11:00", "3号场", "18:00-19:00");
        View root = confirm.getWindow().getDecorView();
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("天河全民健身中心", "羽毛球", "3号场", "10:00-11:00",
                "18:00-19:00", "*该场馆支持进场24小时前申请退款", String.format("￥%.2f", total))));
        confirm.findViewById(R.id.tv_protocol).performClick();
        // The protocol link opens the web browser screen.
        assertEquals(WebUrlBrowserActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        confirm.findViewById(R.id.btn_pay).performClick();
        View pay = payDialog();
        // The order is created when btn_pay is tapped, before any channel is chosen, so it exists
        // even though payment fails below.
        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("选择支付方式", "关闭", "￥" + total, "微信支付", "支付宝支付", "确认支付"), texts(pay));
        // Clearing the application's queue leaves only what the payment attempt starts, so
        // assertNull below checks that a declined payment opens no screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(find(pay, "支付宝支付"));
        click(find(pay, "确认支付"));
        // With StubPaidSwitch left off the server declines, so the answer is the 支付取消 toast and
        // the confirm screen stays open.
        AppTest.waitUntil("the billing answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isFinishing());
        assertNull(shadowOf(confirm).getNextStartedActivity());

        // Hands the booking screen the confirmation's result for the request saved by confirm(),
        // as when the user comes back, and the grid reloads.
        shadowOf(book).receiveResult(confirmRequest, ConfirmBookInfoActivity.RESULT_CODE, null);
        AppTest.waitUntil("the slots mine", () -> isTaken(cell(book, "3号场", "10:00-11:00")));
        // Booked sessions stay in the selected list, so the unpaid order's second slot still shows
        // there.
        assertTrue(texts(book.findViewById(R.id.recyclerView_selected)).contains("18:00-19:00"));
        cell(book, "3号场", "10:00-11:00").performClick();
        idle();
        assertEquals("您已预订该场", ShadowToast.getTextOfLatestToast());
        // As a guest, tapping day 3 and back to day 2 reloads the grid: the selection is empty and
        // the ordered cell is taken for everyone.
        AppTest.logout();
        tapDay(book, 3);
        tapDay(book, 2);
        AppTest.waitUntil("the slots taken for everyone", () -> texts(book.findViewById(R.id.recyclerView_selected)).isEmpty()
                && isTaken(cell(book, "3号场", "10:00-11:00")));
        cell(book, "3号场", "10:00-11:00").performClick();
        idle();
        assertEquals("暂无法预订该场", ShadowToast.getTextOfLatestToast());

        // Logged in again, the type 0 order list shows the order as awaiting payment with the same
        // total.
        AppTest.loginAs("13533330003", "abc12345");
        Bundle unpaid = new Bundle();
        unpaid.putInt("type", 0);
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtras(unpaid)).setup().get();
        AppTest.waitUntil("the unpaid order", () -> find(orders.getWindow().getDecorView(), String.format("应付金额：￥%.2f", total)) != null);
        assertTrue(texts(orders.getWindow().getDecorView()).containsAll(Arrays.asList("待支付", "去支付")));
    }

    @Test
    public void paidAnswerOpensTheOrderDetail() throws Exception {
        login("13533330004");
        BookStadiumActivity book = openBooking(3);
        ConfirmBookInfoActivity confirm = confirm(book, "1号场", "09:00-10:00");
        confirm.findViewById(R.id.btn_pay).performClick();
        View pay = payDialog();
        // The switch makes the server answer paid; finally turns it off so other tests keep the
        // declining default even if the wait fails.
        StubPaidSwitch.set(true);
        try {
            click(find(pay, "确认支付"));
            AppTest.waitUntil("the paid answer", confirm::isFinishing);
        } finally {
            StubPaidSwitch.set(false);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent detail = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("orderId").startsWith("o"));
    }

    @Test
    public void atMostThreeSessionsADayCountingTheBookedOnesAndChoicesCanBeUndone() throws Exception {
        login("13533330005");
        BookStadiumActivity book = openBooking(4);
        RecyclerView selected = book.findViewById(R.id.recyclerView_selected);
        // With nothing selected, 下一步 only shows a toast.
        book.findViewById(R.id.tv_commit).performClick();
        idle();
        assertEquals("请先选择场次", ShadowToast.getTextOfLatestToast());
        for (String slot : new String[]{"08:00-09:00", "09:00-10:00", "10:00-11:00"}) {
            cell(book, "2号场", slot).performClick();
        }
        // A fourth session on the same day is refused with a toast and not added.
        cell(book, "2号场", "11:00-12:00").performClick();
        idle();
        assertEquals("每位用户每天最多只能订3场次", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(selected).contains("11:00-12:00"));

        // Tapping a selected cell deselects it.
        cell(book, "2号场", "10:00-11:00").performClick();
        idle();
        assertFalse(texts(selected).contains("10:00-11:00"));
        // The delete icon on the first row removes 08:00-09:00, leaving 09:00-10:00 first.
        selected.getChildAt(0).findViewById(R.id.iv_del).performClick();
        idle();
        assertEquals(Arrays.asList("2号场", "09:00-10:00"), texts(selected).subList(0, 2));
        cell(book, "2号场", "08:00-09:00").performClick();
        idle();
        assertEquals(2, selected.getAdapter().getItemCount());

        // No pairs are passed: the two cells are already selected, so confirm only presses 下一步.
        ConfirmBookInfoActivity confirm = confirm(book);
        confirm.findViewById(R.id.btn_pay).performClick();
        payDialog();
        shadowOf(book).receiveResult(confirmRequest, ConfirmBookInfoActivity.RESULT_CODE, null);
        // After ordering, the two booked sessions stay listed but lose their delete icon, and 下一步
        // again finds nothing new to confirm.
        AppTest.waitUntil("the booked sessions", () -> selected.getAdapter().getItemCount() == 2
                && selected.getChildAt(0).findViewById(R.id.iv_del).getVisibility() == View.GONE);
        book.findViewById(R.id.tv_commit).performClick();
        idle();
        assertEquals("请先选择场次", ShadowToast.getTextOfLatestToast());
        // Two booked plus 12:00-13:00 makes three, so 13:00-14:00 is refused and the list holds 3.
        cell(book, "2号场", "12:00-13:00").performClick();
        cell(book, "2号场", "13:00-14:00").performClick();
        idle();
        assertEquals("每位用户每天最多只能订3场次", ShadowToast.getTextOfLatestToast());
        assertEquals(3, selected.getAdapter().getItemCount());
    }

    /**
     * Registers, logs in and grants location, phone, network and storage permissions up front.
     */
    private static void login(String phone) throws Exception {
        AppTest.register(phone, "abc12345");
        AppTest.loginAs(phone, "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The date ("yyyy-MM-dd") booked from in the last openBooking, and the last confirmation's intent. */
    static String bookedDate;
    static Intent confirmRequest;

    /** From the stadium detail's first sport type, the date row that many days ahead, then 羽毛球. */
    static BookStadiumActivity openBooking(int daysAhead) {
        // openStadium returns the stadium detail, and page 0 of its pager belongs to the first
        // sport type.
        StadiumDetailActivity detail = StadiumDetailTest.openStadium("天河全民健身中心");
        ViewGroup types = (ViewGroup) ((ViewPager) detail.findViewById(R.id.viewpager)).getChildAt(0);
        AppTest.waitUntil("the dates of the first sport type", () -> find(types, "查看更多日期") != null);
        types.findViewById(R.id.tv_more_date).performClick();
        idle();
        View row = item(types.findViewById(R.id.recyclerView_list), daysAhead);
        // The row's date text begins with the date in yyyy-MM-dd, its first 10 characters.
        bookedDate = ((TextView) row.findViewById(R.id.tv_date)).getText().toString().substring(0, 10);
        row.findViewById(R.id.tv_book).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The detail only records the booking intent under Robolectric, so the activity is built
        // from it here.
        BookStadiumActivity book = Robolectric.buildActivity(BookStadiumActivity.class, next).setup().get();
        View root = book.getWindow().getDecorView();
        // The booking screen opens on the first sport type, whose grid has ground B场; switching to
        // 羽毛球 through the sport-type pop-up and waiting for 3号场 gives the badminton grid.
        AppTest.waitUntil("the basketball grid", () -> find(root, "B场") != null);
        book.findViewById(R.id.rl_sport_type).performClick();
        idle();
        click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "羽毛球"));
        AppTest.waitUntil("the badminton grid", () -> find(root, "3号场") != null);
        return book;
    }

    static void tapDay(BookStadiumActivity book, int daysAhead) {
        item(book.findViewById(R.id.recyclerView_date), daysAhead).performClick();
        // Each date asks the server for its grid and the screen shows whichever answer comes last,
        // so a user sees this day's grid (the loading dialog gone) before tapping another day.
        AppTest.waitUntil("the grid of the day", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Only laid-out children are searched, each mapped to its adapter position; a position off
     * screen fails the test instead of scrolling.
     */
    static View item(RecyclerView list, int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == position) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("item " + position + " not laid out");
    }

    /** Taps the cells (ground, slot pairs), then 下一步, and opens the confirmation it starts. */
    static ConfirmBookInfoActivity confirm(BookStadiumActivity book, String... groundsAndSlots) {
        // Arguments are read as ground, slot pairs, two at a time; with none, only 下一步 is pressed.
        for (int i = 0; i < groundsAndSlots.length; i += 2) {
            cell(book, groundsAndSlots[i], groundsAndSlots[i + 1]).performClick();
        }
        book.findViewById(R.id.tv_commit).performClick();
        // Saved so receiveResult can later answer this very request.
        confirmRequest = shadowOf(book).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ConfirmBookInfoActivity.class, confirmRequest).setup().get();
    }

    static View payDialog() {
        // Requiring the 确认支付 text keeps another dialog, such as the loading one tapDay waits on,
        // from being taken for the pay dialog.
        AppTest.waitUntil("the pay dialog", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认支付") != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The price cell of the ground and time slot in the booking grid. */
    static TextView cell(BookStadiumActivity book, String ground, String slot) {
        // content_container holds the cells in row-major order (child 0), the ground header (child
        // 1) and the slot column (child 2). With three ground headers, the ground at column 2 and
        // slot row 4 is cell 4 * 3 + 2 = 14.
        ViewGroup panel = book.findViewById(R.id.content_container);
        ViewGroup top = (ViewGroup) panel.getChildAt(1);
        int col = indexOf(top, ground);
        int row = indexOf((ViewGroup) panel.getChildAt(2), slot);
        return ((ViewGroup) panel.getChildAt(0)).getChildAt(row * top.getChildCount() + col).findViewById(R.id.tv_price);
    }

    /**
     * A child matches if the text shows anywhere beneath it, and the first match wins.
     */
    private static int indexOf(ViewGroup pane, String text) {
        for (int i = 0; i < pane.getChildCount(); i++) {
            if (find(pane.getChildAt(i), text) != null) {
                return i;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Taken slots are drawn on red. */
    static boolean isTaken(TextView cell) {
        // Taken cells are found by comparing the background colour with bg_light_red; a background
        // that is not a ColorDrawable throws ClassCastException.
        return ((android.graphics.drawable.ColorDrawable) cell.getBackground()).getColor()
                == cell.getResources().getColor(R.color.bg_light_red);
    }

    static double price(TextView cell) {
        // Drops the first character, the currency sign, so a text of ￥30 gives 30.0.
        return Double.parseDouble(cell.getText().toString().substring(1));
    }
}
