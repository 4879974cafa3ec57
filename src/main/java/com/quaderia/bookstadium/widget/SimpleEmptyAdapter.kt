/*
 * Adapter base that shows a single empty-state row when the data list is empty. getViewSize then
 * reports one row, getDefItemViewType tags it VIEW_EMPTY, getViewLayoutResId picks the empty
 * layout, and convert sends it to convertEmpty; with data, every row is VIEW_ITEM, uses the
 * subclass item layout and goes to convertItem.
 */
package com.quaderia.bookstadium.widget

import android.content.Context
import android.support.annotation.LayoutRes
import com.quaderia.bookstadium.R
import com.quaderia.common.base.BaseDataAdapter
import com.quaderia.common.base.DataBindVH

abstract class SimpleEmptyAdapter<T>(mContext: Context, mData: List<T> = ArrayList())
    : BaseDataAdapter<T>(mData, mContext) {
    companion object {
        const val VIEW_EMPTY = 1
        const val VIEW_ITEM = 2
    }

    override fun getDefItemViewType(position: Int): Int {
        // The type depends only on the list size, never on position, so no list mixes empty and
        // item rows.
        return if (getDataSize() == 0) VIEW_EMPTY else VIEW_ITEM
    }

    // With no data a single empty view is shown
    override fun getViewSize(): Int {
        if (getDataSize() == 0) return 1
        return super.getViewSize()
    }

    override fun convert(holder: DataBindVH, item: T, position: Int) {
        when (holder.itemViewType) {
            VIEW_EMPTY -> convertEmpty(holder, position)
            VIEW_ITEM -> convertItem(holder, item, position)
        }
    }

    /**
     * Does nothing by default, so the empty layout shows as inflated unless a subclass binds it.
     */
    protected open fun convertEmpty(holder: DataBindVH, position: Int) {}

    protected abstract fun convertItem(holder: DataBindVH, item: T, position: Int)

    @LayoutRes
    open fun getEmptyLayoutId(): Int {
        return R.layout.layout_empty_view
    }

    @LayoutRes
    abstract fun getItemLayoutId(): Int

    override fun getViewLayoutResId(viewType: Int): Int {
        return when (viewType) {
            VIEW_EMPTY -> {
                // A subclass returning 0 falls back to the default empty layout.
                if (getEmptyLayoutId() == 0) R.layout.layout_empty_view else getEmptyLayoutId()
            }
            VIEW_ITEM -> getItemLayoutId()
            else -> 0
        }
    }
}
