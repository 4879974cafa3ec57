/*
 * Loads one order's details for the detail view. It shows loading, requests the order by id for
 * the current user, then hides loading and either hands the order to the view or reports failure.
 * The request handle is added to the presenter's disposables.
 */
package com.quaderia.bookstadium.features.order.presenter

import com.quaderia.bookstadium.features.order.OrderBean
import com.quaderia.bookstadium.features.order.OrderContract
import com.quaderia.bookstadium.features.user.UserManager
import com.quaderia.bookstadium.model.OrderModel
import com.quaderia.bookstadium.utils.addTo
import com.quaderia.common.base.BasePresenter
import com.quaderia.common.net.HttpError
import com.quaderia.common.net.HttpResultSubscriber

class OrderDetailPresenter(private val orderId: String = "") : BasePresenter<OrderContract.DetailView>(), OrderContract.DetailPresenter {
    private val mModel: OrderModel = getModel(OrderModel::class.java)
    override fun getOrderDetail() {
        // The user id is read from UserManager on every call, so each request uses whichever user
        // is current at that moment. The orderId defaults to an empty string and is sent
        // unchanged.
        val userManager = UserManager.getInstance()
        val map = mapOf<String, String>(
                "orderId" to orderId,
                "userId" to userManager.userId
        )
        mView.showLoading()
        mModel.getOrderDetail(map, object : HttpResultSubscriber<OrderBean>() {
            override fun onSuccess(result: OrderBean?) {
                mView.hideLoading()
                // A successful response with no body counts as a failure, so the view gets the
                // same onShowFailure callback it gets for a network error.
                if (result == null) {
                    mView.onShowFailure()
                } else {
                    mView.showOrderDetail(result)
                }
            }

            override fun onFailure(error: HttpError?, e: Exception) {
                mView.hideLoading()
                mView.onShowFailure()
            }

        }).addTo(disposables)
    }
}
