/*
 * Forwards each order request to the service inherited from BaseRemoteModel and hands the
 * resulting stream, with the caller's subscriber, to subscribeIo2Main. Every method returns the
 * Disposable from that call, so the caller owns it and can dispose it to drop a pending result. No
 * state is kept between calls, so they can be made in any order.
 */
package com.quaderia.bookstadium.model

import com.quaderia.bookstadium.base.BaseRemoteModel
import com.quaderia.bookstadium.features.home.bean.remotebean.CommitOrderBean
import com.quaderia.bookstadium.features.home.bean.remotebean.PayParamsBean
import com.quaderia.bookstadium.features.order.OrderBean
import com.quaderia.bookstadium.utils.subscribeIo2Main
import com.quaderia.common.net.HttpResultSubscriber
import com.quaderia.common.net.Pager
import io.reactivex.disposables.Disposable

class OrderModel: BaseRemoteModel() {
    /**
     * Unlike the map-taking methods below, the stadium id goes to the service as a single
     * argument, and the subscriber receives a list of strings.
     */
    fun getPayChannel(stadiumId: String, subscriber: HttpResultSubscriber<List<String>>): Disposable =
        service.getPayChannel(stadiumId).subscribeIo2Main(subscriber)

    fun createOrder(params: Map<String, String>, subscriber: HttpResultSubscriber<String>): Disposable =
        service.createOrder(params).subscribeIo2Main(subscriber)

    fun getPayData(params: Map<String, String>, subscriber: HttpResultSubscriber<PayParamsBean>): Disposable =
        service.getPayData(params).subscribeIo2Main(subscriber)

    fun cancelOrder(params: Map<String, String>, subscriber: HttpResultSubscriber<Any>): Disposable =
        service.cancelOrder(params).subscribeIo2Main(subscriber)

    fun getOrderDetail(params: Map<String, String>, subscriber: HttpResultSubscriber<OrderBean>): Disposable =
        service.getOrderDetail(params).subscribeIo2Main(subscriber)

    /**
     * The params map goes straight to the service, and the subscriber receives one Pager of
     * OrderBean items.
     */
    fun getOrderList(params: Map<String, String>, subscriber: HttpResultSubscriber<Pager<OrderBean>>): Disposable =
        service.getOrderList(params).subscribeIo2Main(subscriber)
    fun commitOrder(params: Map<String, String>, subscriber: HttpResultSubscriber<CommitOrderBean>): Disposable = service.commitOrder(params).subscribeIo2Main(subscriber)
    /*** 取消订单*/
    fun orderCancel(params: Map<String, String>, subscriber: HttpResultSubscriber<Any>): Disposable = service.orderCancel(params).subscribeIo2Main(subscriber)
    /*** 申请退款*/
    fun orderPayback(params: Map<String, String>, subscriber: HttpResultSubscriber<Any>): Disposable = service.orderPayback(params).subscribeIo2Main(subscriber)
    /*** 测试用支付接口*/
    fun testPay(params: Map<String, String>, subscriber: HttpResultSubscriber<Any>): Disposable = service.testPay(params).subscribeIo2Main(subscriber)


}
