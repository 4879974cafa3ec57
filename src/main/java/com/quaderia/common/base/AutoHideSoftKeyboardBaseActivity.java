/*
 * Hides the soft keyboard when a touch starts outside the focused EditText, then passes the touch
 * on as usual.
 */
package com.quaderia.common.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A screen with text input: touching outside the focused EditText hides the soft keyboard.
 */
public abstract class AutoHideSoftKeyboardBaseActivity<P extends BasePresenter> extends BaseActivity<P> {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a gesture's first finger gives ACTION_DOWN here, since a later finger's
        // pointer-down action also carries its index, so only the start of a gesture is checked.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText && !isInside(focus, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        }
        // Passed on in every case, so a tap outside still reaches the view under it while the
        // keyboard closes.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Both the event and the location are in window coordinates.
     */
    private static boolean isInside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = ev.getX();
        float y = ev.getY();
        // Right and bottom edges are outside: with location[0] 100 and width 50, x 150 fails.
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
