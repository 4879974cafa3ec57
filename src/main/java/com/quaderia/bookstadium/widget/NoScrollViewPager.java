/*
 * A ViewPager whose swiping can be switched off: with isScroll false it neither intercepts nor
 * handles touch, so children still receive taps.
 */
package com.quaderia.bookstadium.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    /**
     * Starts false, so paging by swipe is off until setScroll(true) is called.
     */
    private boolean isScroll;
    private boolean isUseEvent = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        super.setOffscreenPageLimit(limit);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
//禁用触摸事件,不要在这里禁用触摸事件,否则将造成子控件无法识别单击事件
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
//禁用滑动事件
        if (isScroll)
            return super.onTouchEvent(ev);
        else
            return isUseEvent;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    /**
     * Chooses what onTouchEvent returns while scrolling is off: true consumes touches that reach
     * the pager, false passes them back to its parent.
     */
    public void setUseEvent(boolean isUseEvent) {
        this.isUseEvent = isUseEvent;
    }

}
