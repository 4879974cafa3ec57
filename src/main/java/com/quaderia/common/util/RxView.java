package com.quaderia.common.util;

import android.os.SystemClock;
import android.view.View;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

/**
 * Click handling that drops repeated clicks.
 */
public class RxView {

    /**
     * Clicks within this time after a handled click are dropped.
     */
    private static final long THROTTLE_MS = 500;

    /**
     * Sets the view's click listener, replacing the one before, so onClick receives the clicked
     * view once per THROTTLE_MS.
     */
    public static void clicks(View view, final Consumer<View> onClick) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick = -1;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClick >= 0 && now - lastClick < THROTTLE_MS) {
                    return;
                }
                lastClick = now;
                try {
                    onClick.accept(v);
                } catch (Exception e) {
                    throw Exceptions.propagate(e);
                }
            }
        });
    }
}
