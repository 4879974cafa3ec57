/*
 * Drives the feedback screen's record control with touch events in Robolectric and checks what the
 * screen shows at each step. A press released at once gives toast #1075 and changes no visibility.
 * A press held about 1.3 seconds makes w and j read 1" and swaps i for k_2, and tapping k_2 swaps
 * them back. With n set to 3000, k_2 appears within a few seconds without any release. Every wait
 * goes through letTimePass, so the real clock and the looper clock stay in step.
 */
package com.pgyersdk.feedback.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The app's recording handlers, driven by the feedback screen's record control; they time with real time. */
@RunWith(AppTestRunner.class)
public class FeedbackRecordTest {

    @Test
    public void aShortPressIsDiscardedALongerOneKeptUntilItsRowIsTappedAndTheCountdownEndsTheLongest() throws Exception {
        m screen = Robolectric.buildActivity(m.class).setup().get();

        touch(screen.i, MotionEvent.ACTION_DOWN);
        touch(screen.i, MotionEvent.ACTION_UP);
        // The toast is awaited rather than asserted at once, because it arrives through the main
        // looper.
        AppTest.waitUntil("the toast #1075", () -> "#1075".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.i.getVisibility());
        assertEquals(View.GONE, screen.k_2.getVisibility());

        touch(screen.i, MotionEvent.ACTION_DOWN);
        assertEquals("#1073", screen.i.getText().toString());
        letTimePass(1300);
        assertEquals("1\"", screen.w.getText().toString());
        touch(screen.i, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, screen.i.getVisibility());
        assertEquals(View.VISIBLE, screen.k_2.getVisibility());
        assertEquals("1\"", screen.j.getText().toString());

        touch(screen.k_2, MotionEvent.ACTION_DOWN);
        touch(screen.k_2, MotionEvent.ACTION_UP);
        // Runs what the tap posted, so the visibility checks see its effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.k_2.getVisibility());
        assertEquals(View.VISIBLE, screen.i.getVisibility());
        screen.n = 3000;
        touch(screen.i, MotionEvent.ACTION_DOWN);
        letTimePass(1100);
        // With n at 3000, w reads -1" after 1.1 s. The loop then allows up to four more seconds
        // for k_2 to show, with no ACTION_UP sent.
        assertEquals("-1\"", screen.w.getText().toString());
        for (int i = 0; i < 4 && screen.k_2.getVisibility() != View.VISIBLE; i++) {
            letTimePass(1000);
        }
        assertEquals(View.VISIBLE, screen.k_2.getVisibility());
        assertEquals(View.GONE, screen.i.getVisibility());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, at a point inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** Real time for the handlers' clock, the same time for the looper's. */
    private static void letTimePass(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
