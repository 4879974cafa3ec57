/*
 * Reports scroll start, scroll end and reaching the bottom to one listener by listening to its own
 * scroll changes. The first change after idle fires onScrollStart and posts a check. Each change
 * stamps lastScrollUpdate, and the check reposts itself every 200 ms until more than 200 ms pass
 * without a change, then fires onScrollEnd.
 */
package com.quaderia.bookstadium.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.quaderia.common.util.Logger;

public class StateNestedScrollView extends NestedScrollView implements NestedScrollView.OnScrollChangeListener {

    /**
     * -1 marks idle; any other value is the time in ms of the latest vertical scroll change.
     */
    private long lastScrollUpdate = -1;
    private static final long delayTime = 200;
    private OnScrollStateChangedListener scrollStateChangedListener;

    private Runnable scrollerTask = new Runnable() {
        public void run() {
            long cur = System.currentTimeMillis();
            if (cur - lastScrollUpdate > delayTime) {
                lastScrollUpdate = -1;
                if (scrollStateChangedListener != null) {
                    scrollStateChangedListener.onScrollEnd();
                }
            } else {
                startListener();
            }
        }
    };


    public StateNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollChangeListener(this);
    }


    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // The bottom is reached when scrollY equals the child's height minus the view's height:
        // 1500 minus 600 gives 900. loadMore fires on every change that lands exactly there.
        if(scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            //这里就是滑动到底部的操作
            Logger.e("ScrollView滑动到底部");
            if (scrollStateChangedListener != null) {
                scrollStateChangedListener.loadMore();

            }
        }

        // Horizontal changes return before the timer is touched, so they neither start nor extend
        // a scroll.
        if(scrollX != oldScrollX){
            Logger.e("异常横向滑动");
            return;
        }
        if (lastScrollUpdate == -1) {
            if (scrollStateChangedListener != null) {
                scrollStateChangedListener.onScrollStart();
            }
            startListener();
        }
        lastScrollUpdate = System.currentTimeMillis();

    }


    public void setScrollStateChangedListener(OnScrollStateChangedListener onScrollStateChangedListener) {
        this.scrollStateChangedListener = onScrollStateChangedListener;
    }

    /**
     * Cancels a pending end check without resetting lastScrollUpdate. onScrollEnd is then not
     * reported, and later scrolls fire no onScrollStart until resetLastTime is called.
     */
    public void stopListener() {

        removeCallbacks(scrollerTask);
    }

    private void startListener() {

        postDelayed(scrollerTask, delayTime);
    }

    public interface OnScrollStateChangedListener {
        void onScrollStart();

        void onScrollEnd();

        void loadMore();
    }

    public void resetLastTime(){
        lastScrollUpdate = -1;
    }
}
