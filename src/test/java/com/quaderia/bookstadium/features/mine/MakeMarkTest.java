/*
 * Covers the review screen. The first test takes a new user's finished order from the order list
 * through a sent review, then finds the review in the venue's comments and in the user's own
 * reviews while the order leaves the list. The second opens the screen directly while logged out
 * and checks when commit is enabled, the length cap and emoji rejection.
 */
package com.quaderia.bookstadium.features.mine;

import static com.quaderia.bookstadium.features.order.OrderFixture.orderCount;
import static com.quaderia.bookstadium.features.order.OrderFixture.row;
import static com.quaderia.bookstadium.features.order.OrderFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.features.list.ListDataActivity;
import com.quaderia.bookstadium.features.order.OrderFixture;
import com.quaderia.bookstadium.features.order.OrderListActivity;
import com.quaderia.bookstadium.features.stadiums.StadiumDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MakeMarkTest {

    @Test
    public void aReviewOfAFinishedOrderShowsInTheVenueAndMyReviewsAndLeavesToReview() throws Exception {
        // A fresh phone number gives a user with no other orders, so the list holds exactly the
        // one finished order.
        OrderFixture user = OrderFixture.register("13544440005");
        user.finishedOrder("st-002");

        OrderListActivity orders = OrderFixture.openOrders(5);
        RecyclerView list = OrderFixture.listOf(orders, 0);
        AppTest.waitUntil("the order to review", () -> orderCount(list) == 1);
        // The row's green button starts the review screen; its intent carries the venue name shown
        // at the top.
        row(list, 0).findViewById(R.id.tv_green).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        MakeMarkActivity mark = Robolectric.buildActivity(MakeMarkActivity.class, intent).setup().get();
        assertTrue(texts(mark.getWindow().getDecorView()).contains("越秀区体育馆"));
        ((SimpleRatingBar) mark.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) mark.findViewById(R.id.edit_text)).setText("球台平整，灯光明亮 13544440005");
        mark.findViewById(R.id.tv_commit).performClick();
        // The screen finishing is the sign that the review was accepted.
        AppTest.waitUntil("the review sent", mark::isFinishing);
        AppTest.waitUntil("the toast 评价成功", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        // A pull refresh reloads the list from the server, after which the reviewed order is no
        // longer in it.
        OrderFixture.pull(list);
        AppTest.waitUntil("the order gone from to review", () -> orderCount(list) == 0);

        Intent venue = new Intent(RuntimeEnvironment.getApplication(), StadiumDetailActivity.class).putExtra("stadiumId", "st-002");
        StadiumDetailActivity detail = Robolectric.buildActivity(StadiumDetailActivity.class, venue).setup().get();
        AppTest.waitUntil("the review in the venue's comments",
                () -> texts(detail.getWindow().getDecorView()).contains("球台平整，灯光明亮 13544440005"));

        ListDataActivity mine = OrderFixture.listData("my_mark_list");
        AppTest.waitUntil("the review in my reviews",
                () -> texts(mine.getWindow().getDecorView()).contains("球台平整，灯光明亮 13544440005"));
    }

    @Test
    public void aReviewNeedsARatingAndTextOfAtMost150CharactersWithoutEmoji() {
        AppTest.logout();
        // Built by hand, since these checks need only the form and no order from the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeMarkActivity.class)
                .putExtra("stadium_id", "st-002").putExtra("order_id", "o-none").putExtra("stadium_name", "越秀区体育馆");
        MakeMarkActivity mark = Robolectric.buildActivity(MakeMarkActivity.class, intent).setup().get();
        EditText text = mark.findViewById(R.id.edit_text);
        SimpleRatingBar rating = mark.findViewById(R.id.ratingbar);
        // Commit needs both a rating and some text; each step below adds or removes one of them.
        assertFalse(mark.findViewById(R.id.tv_commit).isEnabled());
        text.setText("不错");
        assertFalse("no rating", mark.findViewById(R.id.tv_commit).isEnabled());
        rating.setRating(5);
        assertTrue(mark.findViewById(R.id.tv_commit).isEnabled());
        text.setText("");
        assertFalse("no text", mark.findViewById(R.id.tv_commit).isEnabled());

        // The char array starts as 160 '\0' and each becomes 好; the field keeps 150, so longer
        // input is cut.
        text.setText(new String(new char[160]).replace('\0', '好'));
        assertEquals(150, text.length());

        // The escape pair is one surrogate pair, a single character outside the Basic Multilingual
        // Plane; it is caught on commit, so the button is pressed to get the message.
        text.setText("很好\uD83D\uDE00");
        mark.findViewById(R.id.tv_commit).performClick();
        AppTest.waitUntil("the emoji message", () -> "评价内容不能包含表情符号".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected review leaves the screen open for editing.
        assertFalse(mark.isFinishing());
    }
}
