/*
 * Scroll listener that calls onLoadMore when a list moves down or right while its last item is
 * visible; subclasses supply onLoadMore.
 */
package com.quaderia.common.loadmore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class OnScrollLoadListener extends RecyclerView.OnScrollListener{

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
       // Only a LinearLayoutManager or a subclass works here; any other layout manager makes the
       // cast fail.
       LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

        //区分竖向和横向
        int lastIndex = linearLayoutManager.findLastVisibleItemPosition();
       int childCount = linearLayoutManager.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();

        // The pre-decrement turns the count into the last position, so 20 items give 19. The call
        // repeats on each forward scroll event while that item stays visible.
        if((dy > 0|| dx > 0)&&childCount>0&& lastIndex == --totalItemCount){
            onLoadMore();
        }
    }

    /**
     * 加载更多接口
     */
    public abstract void onLoadMore();
}
