/*
 * Stand-in for QMUI's QMUIPopup (QMUI 1.x is served by no registry here); not the real library.
 * A PopupWindow that shows its content view next to an anchor and closes on a touch outside.
 * Direction: 0 shows it above the anchor, any other value below.
 */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class QMUIPopup {

    private final Context context;
    private final int direction;
    private final PopupWindow window;
    private View content;

    public QMUIPopup(Context context, int direction) {
        this.context = context;
        this.direction = direction;
        this.window = new PopupWindow(context);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
    }

    /** Layout params for the content view: its width and height in the popup. */
    public ViewGroup.LayoutParams generateLayoutParam(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public void setContentView(View view) {
        this.content = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        FrameLayout frame = new FrameLayout(context);
        frame.addView(view, lp != null ? lp : generateLayoutParam(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        window.setContentView(frame);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(View anchor) {
        if (content == null) return;
        if (direction == 0) {
            View frame = window.getContentView();
            frame.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            window.showAsDropDown(anchor, 0, -(anchor.getHeight() + frame.getMeasuredHeight()));
        } else {
            window.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        window.dismiss();
    }
}
