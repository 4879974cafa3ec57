/*
 * Stand-in for QMUI's QMUIRoundButton (QMUI 1.x is served by no registry here); not the real
 * library. A Button with a rounded outline (unless the layout gives a background) that can turn
 * half transparent while disabled. Reads no qmui_* attributes.
 */
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class QMUIRoundButton extends Button {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private boolean changeAlphaWhenDisable;
    private GradientDrawable roundBackground;

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            roundBackground = new GradientDrawable();
            roundBackground.setColor(0x00000000);
            roundBackground.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density),
                    getCurrentTextColor());
            setBackground(roundBackground);
        }
    }

    /** When true, the button shows at half opacity while disabled. */
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable;
        updateAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha();
    }

    private void updateAlpha() {
        setAlpha(changeAlphaWhenDisable && !isEnabled() ? 0.5f : 1f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (roundBackground != null) roundBackground.setCornerRadius(h / 2f);
    }
}
