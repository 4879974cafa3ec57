/*
 * Logs in as the seed user and opens the list screen once per list key. For each list it checks
 * the top bar title and waits until the user's own review or favourite venues appear.
 */
package com.quaderia.bookstadium.features.mine;

import static com.quaderia.bookstadium.features.order.OrderFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.features.list.ListDataActivity;
import com.quaderia.bookstadium.features.order.OrderFixture;
import com.quaderia.bookstadium.widget.TopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** "My reviews" and "favourite venues": the seed user's, read only. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListDataTest {

    @Test
    public void myReviewsAndFavouriteVenuesListTheUsersOwn() throws Exception {
        AppTest.loginAs("13800000000", "abc123");
        ListDataActivity reviews = OrderFixture.listData("my_mark_list");
        assertEquals("我的评价", ((TopBar) reviews.findViewById(R.id.top_bar)).getCenterText().toString());
        // Rows arrive from the server after the screen opens, so their text is polled rather than
        // read once.
        AppTest.waitUntil("my reviews", () -> texts(reviews.getWindow().getDecorView()).contains("乒乓球台很新，推荐！"));

        ListDataActivity favourites = OrderFixture.listData("collected_stadium_list");
        View root = favourites.getWindow().getDecorView();
        assertEquals("我的收藏", ((TopBar) favourites.findViewById(R.id.top_bar)).getCenterText().toString());
        AppTest.waitUntil("my favourites", () -> texts(root).contains("越秀区体育馆"));
        // The shown texts are the failure message, so a miss shows what was on screen.
        assertTrue(texts(root).toString(), texts(root).contains("福田体育公园综合馆"));
    }
}
