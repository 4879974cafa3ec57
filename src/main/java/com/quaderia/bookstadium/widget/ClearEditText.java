/*
 * Draws a clear icon at the right edge while the field is focused and non-empty, and empties the
 * text when a tap ends over it. init takes the right compound drawable or a default icon and
 * widens right padding by its width. setPasswordEnabled shifts the icon left to leave room for a
 * password toggle.
 */
package com.quaderia.bookstadium.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quaderia.bookstadium.R;

/**
 * 清除按钮EditText
 */
public class ClearEditText extends TextInputEditText {
    /** 一键删除Drawable */
    private Drawable clearDrawable;
    /** 隐藏密码Drawable的宽度 */
    private float passwordDrawableWidth = 0;

    private boolean mPasswordEnabled = false;

    private boolean useDraw = true;
    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The icon is painted on the canvas, not set as a compound drawable, so it shows only
        // under these conditions.
        if (useDraw && hasFocus() && !TextUtils.isEmpty(getText())) {
            closeDraw(canvas);
        }


    }

    public void setPasswordEnabled(boolean mPasswordEnabled, float passwordDrawableWidth) {
        this.mPasswordEnabled = mPasswordEnabled;
        this.passwordDrawableWidth = passwordDrawableWidth;
    }

    private void closeDraw(Canvas canvas) {
        canvas.save();
        // Centers the icon vertically; integer division rounds odd heights down.
        float translateY = (getHeight() / 2) - (clearDrawable.getIntrinsicHeight() / 2);
        canvas.translate(getDrawX(canvas), translateY);
        if(clearDrawable != null)
            clearDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Adds getScrollX because the canvas scrolls with the text. Since init widened the padding,
     * width minus right padding is the icon's left edge.
     */
    private float getDrawX(Canvas canvas){
        int drawableX = getScrollX() + (clearDrawable == null ?
                getWidth() : getWidth() - getPaddingRight());
        return mPasswordEnabled ? (drawableX - passwordDrawableWidth) : drawableX;
    }

    /**
     * Hit-test variant in view coordinates: touch positions are not scrolled, so getScrollX is
     * left out.
     */
    private float getDrawX(){
        return mPasswordEnabled ? (getWidth() - getPaddingRight() - passwordDrawableWidth)
                : getWidth() - getPaddingRight();
    }

    /**
     * 初始化drawable
     */
    public void init() {
        clearDrawable = getCompoundDrawables()[2];
        if(clearDrawable == null)
            clearDrawable = getResources().getDrawable(R.drawable.ic_delete_x_18);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + clearDrawable.getIntrinsicWidth(),
                getPaddingBottom());
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // With empty text there is no icon to hit, so the event goes to default handling.
            if(getText().toString().length() <= 0)
                return super.onTouchEvent(event);
            // The tap clears only when its x lies strictly inside the icon's horizontal span; y is
            // not checked.
            if (event.getX() > getDrawX() && event.getX() < (getDrawX() + clearDrawable.getIntrinsicWidth())) {
                setText("");
                return true;
            }

        }
        return super.onTouchEvent(event);
    }
}
