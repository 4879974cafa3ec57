/*
 * Callbacks the list presenter uses to show, append, end and fail paged results.
 */
package com.quaderia.bookstadium.base.list

import com.quaderia.common.base.BaseView

interface BaseSingleListView<T> : BaseView {
    fun showList(total: Int, list: List<T>?)

    fun showMoreList(list: List<T>)

    fun showListEnd()

    fun loadMoreFail()

    fun refreshFinish()
}
