/*
 * Stand-in for QMUI's QMUIEmptyView (QMUI 1.x is served by no registry here); not the real
 * library. A centred column: a spinner while loading, a title, a detail line and a button, each
 * shown only when given. Views are built in code.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUIEmptyView extends LinearLayout {

    private final ProgressBar loading;
    private final TextView title;
    private final TextView detail;
    private final Button button;

    public QMUIEmptyView(Context context) {
        this(context, null);
    }

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        loading = new ProgressBar(context);
        title = new TextView(context);
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        detail = new TextView(context);
        detail.setTextSize(14);
        detail.setGravity(Gravity.CENTER);
        button = new Button(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(detail, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        show(false, null, null, null, null);
    }

    /**
     * Shows the empty state. A null title, detail or button text hides that part; the button
     * runs the listener.
     */
    public void show(boolean isLoading, String titleText, String detailText, String buttonText,
                     View.OnClickListener onButtonClick) {
        loading.setVisibility(isLoading ? VISIBLE : GONE);
        setPart(title, titleText);
        setPart(detail, detailText);
        setPart(button, buttonText);
        button.setOnClickListener(onButtonClick);
        setVisibility(VISIBLE);
    }

    private static void setPart(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? GONE : VISIBLE);
    }
}
