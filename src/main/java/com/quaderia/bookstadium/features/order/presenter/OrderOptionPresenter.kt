/*
 * Runs the actions a user can take on an order: fetching payment parameters, paying, a test
 * payment and cancelling. Each action shows loading, sends one request through OrderModel and
 * hides loading in both callbacks. Success is reported to the view as a number. Three of the
 * actions keep their request handle in a field and skip the call when isNotNullAndDisposed reports
 * true for it. Every handle is also registered with addDisposable.
 */
package com.quaderia.bookstadium.features.order.presenter

import com.quaderia.bookstadium.features.home.bean.remotebean.PayParamsBean
import com.quaderia.bookstadium.features.order.OrderContract
import com.quaderia.bookstadium.features.user.UserManager
import com.quaderia.bookstadium.model.OrderModel
import com.quaderia.bookstadium.utils.isNotNullAndDisposed
import com.quaderia.common.base.BasePresenter
import com.quaderia.common.net.HttpError
import com.quaderia.common.net.HttpResultSubscriber
import com.quaderia.common.util.Logger
import io.reactivex.disposables.Disposable

class OrderOptionPresenter : BasePresenter<OrderContract.OptionView>(), OrderContract.OptionPresenter {

    private val mModel: OrderModel = getModel(OrderModel::class.java)

    /**
     * The view receives the PayParamsBean as delivered, which may be null. A failure only hides
     * loading and sends nothing else to the view.
     */
    override fun getPayData(userId: String, orderId: String, payChannel: Int) {
        if (getPayDataDisposable.isNotNullAndDisposed()) {
            return
        }
        mView.showLoading()
        val map = mapOf<String, String>(
                "userId" to userId,
                "orderId" to orderId,
                "payChannel" to (if (payChannel == 0) "wx" else "alipay")
        )
        getPayDataDisposable = mModel.getPayData(map, object : HttpResultSubscriber<PayParamsBean>() {
            override fun onSuccess(result: PayParamsBean?) {
                mView.hideLoading()
                mView.onGetPayData(result)
            }

            override fun onFailure(error: HttpError?, e: Exception) {
                mView.hideLoading()
            }
        })
        addDisposable(getPayDataDisposable)
    }

    override fun payOrder(orderId: String) {
        Logger.e("${mPayDisposable?.toString()}  ${mPayDisposable?.isDisposed}")
        if (mPayDisposable.isNotNullAndDisposed()) {
            return
        }
        mView.showLoading()
        // Only orderId is sent here, with no user id or channel. A success reports code 1, and the
        // returned parameters are not passed to the view.
        val map = mapOf<String, String>("orderId" to orderId)
        mPayDisposable = mModel.getPayData(map, object : HttpResultSubscriber<PayParamsBean>() {
            override fun onSuccess(result: PayParamsBean?) {
                mView.onSuccess(1)
                mView.hideLoading()
            }

            override fun onFailure(error: HttpError?, e: Exception) {
                mView.hideLoading()
            }
        })
        addDisposable(mPayDisposable!!)
    }

    /**
     * This method has no stored handle and no guard, so each call starts a new request. Like
     * payOrder, it reports code 1 on success.
     */
    fun testPay(orderId: String) {
        mView.showLoading()
        val map = mapOf<String, String>(
                "userId" to UserManager.getInstance().userId,
                "orderId" to orderId
        )
        addDisposable(mModel.testPay(map, object : HttpResultSubscriber<Any>() {
            override fun onSuccess(result: Any?) {
                mView.onSuccess(1)
                mView.hideLoading()
            }

            override fun onFailure(error: HttpError?, e: Exception) {
                mView.hideLoading()
            }
        }))
    }

    override fun cancelOrder(userId: String, orderId: String, paid: Boolean) {
        if (mCancelDisposable.isNotNullAndDisposed()) {
            return
        }
        mView.showLoading()
        val map = mapOf<String, String>(
                "orderId" to orderId,
                "userId" to userId
        )
        val subscriber = object : HttpResultSubscriber<Any>() {
            override fun onSuccess(result: Any?) {
                // The reported code depends on the paid flag: 2 after a refund-style payback and 3
                // after a plain cancel.
                mView.onSuccess(if (paid) 2 else 3)
                mView.hideLoading()
            }

            override fun onFailure(error: HttpError?, e: Exception) {
                mView.hideLoading()
            }

        }
        // The paid flag chooses the endpoint. A paid order goes to orderPayback and an unpaid one
        // to orderCancel, and both share the same subscriber and query.
        mCancelDisposable = if (paid) {
            mModel.orderPayback(map, subscriber)
        } else {
            mModel.orderCancel(map, subscriber)
        }
        addDisposable(mCancelDisposable!!)
    }

    /**
     * Each field holds the latest handle returned by its method, and that method's early-return
     * guard reads it. All three start as null, so the first call always proceeds.
     */
    private var getPayDataDisposable: Disposable? = null
    private var mPayDisposable: Disposable? = null
    private var mCancelDisposable: Disposable? = null
}
