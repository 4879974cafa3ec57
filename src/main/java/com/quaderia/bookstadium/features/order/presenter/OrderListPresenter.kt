/*
 * Builds the paged order-list requests for one status filter. The list base class supplies
 * mStartPage, mNextPage and mPageLimit and receives the disposable each request returns. Both
 * overrides send the same query shape and differ only in which page they ask for. The all-orders
 * filter leaves the status parameter out.
 */
package com.quaderia.bookstadium.features.order.presenter

import com.quaderia.bookstadium.base.list.BaseSingleListPresenter
import com.quaderia.bookstadium.features.order.OrderBean
import com.quaderia.bookstadium.features.order.OrderContract
import com.quaderia.bookstadium.features.order.util.OrderUtil
import com.quaderia.bookstadium.features.user.UserManager
import com.quaderia.bookstadium.model.OrderModel
import io.reactivex.disposables.Disposable

class OrderListPresenter(private val mStatus: Int) : BaseSingleListPresenter<OrderBean, OrderContract.ListView>(), OrderContract.ListPresenter {
    private val mModel: OrderModel = getModel(OrderModel::class.java)
    /**
     * Captured once when the presenter is built, so every page request from this instance uses the
     * same user even if UserManager's user changes later.
     */
    private val userId = UserManager.getInstance().userId
    override fun getListDisposable(subscriber: ListResultSubscriber): Disposable {
        // With TYPE_ALL no status key is sent. Any other value is sent as text. For example, with
        // mStatus 2, mStartPage 1 and mPageLimit 10 the query is userId, status "2", pageNo "1",
        // pageSize "10".
        val map = if (mStatus == OrderUtil.TYPE_ALL) {
            mapOf(
                    "userId" to userId,
                    "pageNo" to mStartPage.toString(),
                    "pageSize" to mPageLimit.toString()
            )
        } else {
            mapOf(
                    "userId" to userId,
                    "status" to mStatus.toString(),
                    "pageNo" to mStartPage.toString(),
                    "pageSize" to mPageLimit.toString()
            )
        }
        return mModel.getOrderList(map, subscriber)
    }

    /**
     * Same query as getListDisposable, but pageNo comes from mNextPage. For example, with
     * mNextPage 3 the request asks for the third page at the same page size.
     */
    override fun getMoreListDisposable(subscriber: ListResultSubscriber): Disposable {
        val map = if (mStatus == OrderUtil.TYPE_ALL) {
            mapOf(
                    "userId" to userId,
                    "pageNo" to mNextPage.toString(),
                    "pageSize" to mPageLimit.toString()
            )
        } else {
            mapOf(
                    "userId" to userId,
                    "status" to mStatus.toString(),
                    "pageNo" to mNextPage.toString(),
                    "pageSize" to mPageLimit.toString()
            )
        }
        return mModel.getOrderList(map, subscriber)
    }
}
