/*
 * Scrolls a RecyclerView so that item n ends up at the top, deferring the work to the next global
 * layout so that child positions are measured. The hasScroll flag makes the helper act once per
 * instance: listeners registered by later calls return immediately.
 */
package com.quaderia.bookstadium.utils;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

public class RecyclerViewHelper {

    private RecyclerView mRecyclerView;
    private boolean mShouldScroll;
    private int mToPosition;

    private boolean hasScroll = false;

    public RecyclerViewHelper(RecyclerView recyclerView){
        this.mRecyclerView = recyclerView;
    }

    /**
     * 滑动到指定位置
     */
    public void smoothMoveToPosition(final int n) {
        // Reads the first and last visible positions only after layout, when the children are
        // attached.
        ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
            if(hasScroll) return;
            hasScroll = true;
            //得到当前界面，第一个可见的item位置
            int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
            //得到当前界面，最后一个可见的Item的位置
            int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
            //对n进行判断
            if (n < firstItem) {
                //当要置顶的项在当前显示的第一个项的前面时
                mRecyclerView.smoothScrollToPosition(n);
            } else if (n <= lastItem) {
                //当要置顶的项已经在屏幕上显示时
                int movePosition = n - firstItem;
                // Example: firstItem 3 and n 5 give movePosition 2, the third attached child;
                // scrolling by its top offset brings it to the top.
                if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                    int top = mRecyclerView.getChildAt(movePosition).getTop();
                    mRecyclerView.smoothScrollBy(0,top);
                }
            } else {
                //当要置顶的项在当前显示的最后一项的后面时
                mRecyclerView.smoothScrollToPosition(n);
                mToPosition = n;
                mShouldScroll = true;
            }
        };

        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

}
