/*
 * Stand-in for the pgyer SDK's voice feedback screen (com.pgyersdk.feedback.a.m; served by no
 * registry here); not the real SDK. It builds a record control (i), a clock (w) and a recorded-clip
 * row (k_2, holding j) in code, and, as the SDK's screen does, hands itself and its handler to the
 * app's three handlers in this package: VoiceTouchListener on the record control, ResetTouchListener
 * on the clip row, and FeedbackHandler as E. Pressing and releasing the control runs them: p()
 * starts a recording and its one-second ticks (r()), q() stops it. The microphone is a device the
 * stand-in does not have: nothing is recorded, so the file q stays null and no level (20003) is
 * sent. Tapping the clip row discards it. Texts are the SDK's hidden keys (com.pgyersdk.c.b).
 */
package com.pgyersdk.feedback.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pgyersdk.PgyerProvider;

import java.io.File;
import java.util.Date;

public class m extends Activity {

    /**
     * Start of the current recording, release time and latest tick, in ms since the epoch, all
     * read from new Date() as the app's handlers read them.
     */
    long r, s, t;
    /** The longest recording, in ms; the countdown shows in its last 10 seconds. */
    long n = 60000;
    /** The recorded file; null, since the stand-in has no microphone. */
    File q;
    Handler E;
    /** The record control. */
    TextView i;
    /** The recorded-clip row. */
    View k_2;
    /** The clip's duration text; a(level) shows the input level. */
    Level j;
    /** The clock shown while recording. */
    Clock w;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PgyerProvider.a_4 == null) PgyerProvider.a_4 = getApplicationContext();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        w = new Clock(this);
        w.setVisibility(View.GONE);
        root.addView(w);

        i = new TextView(this);
        i.setText(com.pgyersdk.c.b.a(1072));
        i.setGravity(Gravity.CENTER);
        i.setPadding(pad, pad, pad, pad);
        i.setBackgroundColor(0xFFE0E0E0);
        i.setClickable(true);
        root.addView(i);

        j = new Level(this);
        LinearLayout clip = new LinearLayout(this);
        clip.setPadding(pad, pad, pad, pad);
        clip.setBackgroundColor(0xFFE0E0E0);
        clip.addView(j);
        clip.setVisibility(View.GONE);
        k_2 = clip;
        root.addView(clip);

        setContentView(root);

        E = new FeedbackHandler(this, Looper.getMainLooper());
        i.setOnTouchListener(new VoiceTouchListener(this));
        k_2.setOnTouchListener(new ResetTouchListener(this));
        k_2.setOnClickListener(v -> {
            q = null;
            k_2.setVisibility(View.GONE);
            i.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void onDestroy() {
        if (E != null) E.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Starts a recording: the clock from 0 and its ticks. */
    void p() {
        r = new Date().getTime();
        t = r;
        q = null;
        E.removeMessages(20005);
        E.removeMessages(20006);
        i.setPressed(true);
        w.setVisibility(View.VISIBLE);
        w.a(0, -1);
        r();
    }

    /** Schedules the next clock tick (message 20005 with the elapsed seconds) in a second. */
    void r() {
        long next = (new Date().getTime() - r) / 1000 + 1;
        E.sendMessageDelayed(E.obtainMessage(20005, String.valueOf(next)), 1000);
    }

    /** Stops the recording: the ticks end, and the clip row's text is its length. */
    void q() {
        E.removeMessages(20005);
        E.removeMessages(20006);
        w.setVisibility(View.GONE);
        long seconds = Math.min(n, new Date().getTime() - r) / 1000;
        j.setText(seconds + "\"");
    }

    /** Gives the record control its resting look back; the clip row keeps its press, so a tap on it clicks. */
    public void resetRecordView(View v) {
        if (v == i) v.setPressed(false);
    }

    /** The clip's text; a(level) shows an input level from 1 to 3 as brightness. */
    static class Level extends TextView {
        Level(Context context) {
            super(context);
        }

        void a(int level) {
            setAlpha(Math.max(1, Math.min(3, level)) / 3f);
        }
    }

    /** The clock: a(elapsed, -1) shows elapsed seconds, a(-1, left) the seconds left. */
    static class Clock extends TextView {
        Clock(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }

        void a(int elapsed, int left) {
            setText(elapsed >= 0 ? elapsed + "\"" : "-" + Math.max(0, left) + "\"");
        }
    }
}
