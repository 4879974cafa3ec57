/*
 * Stand-in for QMUI's QMUIPullRefreshLayout (QMUI 1.x is served by no registry here); not the
 * real library. Holds one target child (the scrolling content) and a refresh view made by
 * createRefreshView(). Pulling down while the target is at its top moves both down; releasing
 * past the threshold (the refresh view's height) starts a refresh: the refresh view's doRefresh()
 * and the listener's onRefresh(). finishRefresh() calls the refresh view's stop() and moves the
 * target back.
 */
package com.qmuiteam.qmui.widget.pullRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class QMUIPullRefreshLayout extends ViewGroup {

    public interface OnPullListener {
        void onMoveTarget(int offset);

        void onMoveRefreshView(int offset);

        void onRefresh();
    }

    /** What a refresh view made by createRefreshView() may implement to follow the pull. */
    public interface IRefreshView {
        void stop();

        void doRefresh();

        /**
         * @param offset   how far the target is pulled down, in pixels
         * @param total    the pull needed to refresh
         * @param overPull how far the pull goes past total; 0 below it
         */
        void onPull(int offset, int total, int overPull);
    }

    private View refreshView;
    private View target;
    private OnPullListener onPullListener;
    private boolean enableOverPull = true;
    private boolean refreshing;
    private boolean dragging;
    private int offset;
    private float downX, downY, lastY;
    private final int touchSlop;

    public QMUIPullRefreshLayout(Context context) {
        this(context, null);
    }

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The view shown above the target while pulling; subclasses give their own. */
    protected View createRefreshView() {
        return new ProgressBar(getContext());
    }

    public void setOnPullListener(OnPullListener listener) {
        this.onPullListener = listener;
    }

    /** false stops the pull at the threshold instead of letting it go further. */
    public void setEnableOverPull(boolean enableOverPull) {
        this.enableOverPull = enableOverPull;
    }

    /** Ends a refresh: the refresh view stops and the target goes back to the top. */
    public void finishRefresh() {
        refreshing = false;
        if (refreshView instanceof IRefreshView) ((IRefreshView) refreshView).stop();
        moveTo(0);
    }

    private void ensureViews() {
        if (refreshView == null) {
            refreshView = createRefreshView();
            LayoutParams lp = refreshView.getLayoutParams();
            addViewInLayout(refreshView, 0, lp != null ? lp
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
        }
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != refreshView) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == target) target = null;
        if (child == refreshView) refreshView = null;
    }

    private int threshold() {
        int h = refreshView == null ? 0 : refreshView.getMeasuredHeight();
        return Math.max(h, (int) (56 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureViews();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxChildHeight = 0;
        if (target != null) {
            int hSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? heightMeasureSpec
                    : MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
            target.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), hSpec);
            maxChildHeight = target.getMeasuredHeight();
        }
        refreshView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(maxChildHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureViews();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
        }
        int h = refreshView.getMeasuredHeight();
        refreshView.layout(0, -h, refreshView.getMeasuredWidth(), 0);
        applyOffset();
    }

    private boolean canPull() {
        return isEnabled() && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureViews();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && canPull() && dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                return isEnabled() && !refreshing;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = ev.getY() - downY;
                    if (canPull() && dy > touchSlop) {
                        dragging = true;
                        lastY = ev.getY();
                    }
                    return true;
                }
                // Half of the finger's travel, so the pull feels heavier than a scroll.
                int next = offset + (int) ((ev.getY() - lastY) / 2);
                lastY = ev.getY();
                int max = enableOverPull ? threshold() * 3 : threshold();
                moveTo(Math.max(0, Math.min(max, next)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= threshold()) {
                        startRefresh();
                    } else {
                        moveTo(0);
                    }
                }
                return true;
        }
        return false;
    }

    private void startRefresh() {
        refreshing = true;
        moveTo(threshold());
        if (refreshView instanceof IRefreshView) ((IRefreshView) refreshView).doRefresh();
        if (onPullListener != null) onPullListener.onRefresh();
    }

    private void moveTo(int newOffset) {
        ensureViews();
        offset = newOffset;
        applyOffset();
        if (refreshView instanceof IRefreshView && !refreshing && offset > 0) {
            int total = threshold();
            ((IRefreshView) refreshView).onPull(offset, total, Math.max(0, offset - total));
        }
        if (onPullListener != null) {
            onPullListener.onMoveTarget(offset);
            onPullListener.onMoveRefreshView(offset);
        }
    }

    private void applyOffset() {
        if (target != null) target.setTranslationY(offset);
        if (refreshView != null) refreshView.setTranslationY(offset);
    }
}
