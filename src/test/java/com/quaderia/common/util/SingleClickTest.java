/*
 * Opens StadiumDetailActivity for stadium st-001, waits until its name shows, and calls the woven
 * onClick on the phone icon three times. The started activities are cleared first, so only these
 * taps count.
 */
package com.quaderia.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.features.home.HomeTabs;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.features.stadiums.StadiumDetailActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The fast-click rule behind SingleClickAspect, through the stadium screen's woven onClick. */
@RunWith(AppTestRunner.class)
public class SingleClickTest {

    @Test
    public void aSecondTapWithinHalfASecondIsDropped() {
        Intent intent = new Intent().putExtras(stadium("st-001"));
        StadiumDetailActivity screen = Robolectric.buildActivity(StadiumDetailActivity.class, intent).setup().get();
        AppTest.waitUntil("the stadium's name", () -> HomeTabs.find(screen.getWindow().getDecorView(), "天河全民健身中心") != null);
        View phone = screen.findViewById(R.id.iv_phone);
        shadowOf(screen).clearNextStartedActivities();

        screen.onClick(phone);
        // The second tap comes 400 ms after the first, inside the window, so exactly one dial
        // intent is queued.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        screen.onClick(phone);
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // The third tap comes 200 ms after the dropped tap but 600 ms after the accepted one, and
        // it goes through, so the window is counted from the last tap that went through.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        screen.onClick(phone);
        assertEquals("tel:020-38880001", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    private static Bundle stadium(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("stadiumId", id);
        return bundle;
    }
}
