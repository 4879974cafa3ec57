package com.quaderia.common.util;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The fast-click rule of SingleClick: a click on a view counts as too fast when it comes less than
 * the interval after the last click on that same view that was let through. The first click on a
 * view is always let through, and a click judged too fast does not move the time on.
 */
public class ClickUtil {

    /**
     * Time of the last click let through, per view. Weak keys, so views are not kept alive.
     */
    private static final Map<View, Long> LAST_CLICKS = new WeakHashMap<>();

    public static synchronized boolean isFastDoubleClick(View view, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICKS.get(view);
        if (last != null && now - last < intervalMs) {
            return true;
        }
        LAST_CLICKS.put(view, now);
        return false;
    }
}
