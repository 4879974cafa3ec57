/*
 * Groups the view and presenter interfaces for the order screens: the list, the order detail,
 * order options such as cancelling and paying, and order submission. Each View receives the
 * results of its matching Presenter. The option flow and the submission flow both fetch payment
 * parameters by user id, order id and pay channel.
 */
package com.quaderia.bookstadium.features.order

import com.quaderia.bookstadium.base.list.BaseSingleListView
import com.quaderia.bookstadium.features.home.bean.remotebean.CommitOrderBean
import com.quaderia.bookstadium.features.home.bean.remotebean.PayParamsBean
import com.quaderia.common.base.BaseView

interface OrderContract {
    interface ListView : BaseSingleListView<OrderBean>
    interface ListPresenter

    interface DetailView : BaseView {
        fun showOrderDetail(order: OrderBean)
        fun onShowFailure()
    }

    interface DetailPresenter {
        fun getOrderDetail()
    }


    interface OptionView : BaseView {
        fun onGetPayData(payData: PayParamsBean?)
        fun onSuccess(type: Int)
    }
    interface OptionPresenter {
        /**
         * Kotlin applies this default to calls made through the interface type, and overriding
         * implementations cannot redeclare it, so callers that omit paid always pass false.
         */
        fun cancelOrder(userId: String, orderId: String, paid: Boolean = false)
        fun payOrder(orderId: String)
        fun getPayData(userId: String, orderId: String, payChannel: Int)
    }

    interface CommitOrderView : BaseView {

        fun commitOrderFailed()

        /**
         * 提交订单成功
         */
        fun commitOrderSuccess(commitResponse: CommitOrderBean)

        /**
         * 获取支付凭证
         */
        fun onGetPayData(payData: PayParamsBean)
    }

    interface CommitOrderPresenter {

        fun commitOrder(userId: String, stadiumId: String, bookDate: String, sessionArray: String)

        /**
         * 获取订单支付凭证
         */
        fun getPayData(userId: String, orderId: String, payChannel: Int)
    }
}
