/*
 * Displays one stadium booking order and offers the actions its status allows. Two presenters work
 * side by side: the attached OrderDetailPresenter loads the order, and the base
 * OrderOptionPresenter (mPresenter) cancels orders and fetches payment parameters. Data flows from
 * initData's request into showOrderDetail, which fills the views and hands off to setOrderStatus
 * to bind the buttons. Any completed action or detected status change is reported back to the
 * caller through setResultData, so the opener can refresh its list.
 */
package com.quaderia.bookstadium.features.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.quaderia.bookstadium.R
import com.quaderia.bookstadium.features.home.bean.remotebean.PayParamsBean
import com.quaderia.bookstadium.features.mine.MakeMarkActivity
import com.quaderia.bookstadium.features.order.adapter.OrderDetailGroundAdapter
import com.quaderia.bookstadium.features.order.presenter.OrderDetailPresenter
import com.quaderia.bookstadium.features.order.presenter.OrderOptionPresenter
import com.quaderia.bookstadium.features.order.util.OrderUtil
import com.quaderia.bookstadium.features.stadiums.StadiumDetailActivity
import com.quaderia.bookstadium.features.user.UserManager
import com.quaderia.bookstadium.utils.DialogUtils
import com.quaderia.bookstadium.utils.PayChannelHelper
import com.quaderia.bookstadium.utils.PayUtils
import com.quaderia.bookstadium.utils.Utils
import com.quaderia.common.base.BaseActivity
import com.quaderia.common.base.BaseFragment
import com.quaderia.common.util.RxView
import com.quaderia.common.util.image.ImageLoader

import kotlinx.android.synthetic.main.activity_order_detail.*

import java.text.SimpleDateFormat
import java.util.Locale

class OrderDetailActivity : BaseActivity<OrderOptionPresenter>(), OrderContract.DetailView, OrderContract.OptionView {

    private var mOrderId: String = ""
    private lateinit var mDetailPresenter: OrderDetailPresenter
    private var stadiumId = ""
    /**
     * Kept because the dialog's channel choice is needed later, when onGetPayData arrives from the
     * presenter.
     */
    private var selectedPayChannel = 0
    /**
     * The status the caller had when opening. The BaseActivity overload of startForResult puts no
     * "status" extra, so whatever extraBundle returns for a missing key is compared instead.
     */
    private var mStatus = -1

    override fun getLayoutResId(): Int {
        return R.layout.activity_order_detail
    }

    override fun initPresenter(): OrderOptionPresenter {
        // Read here rather than in initViews because the detail presenter needs the id at
        // construction, and mDetailPresenter is lateinit until this runs.
        mOrderId = extraBundle.getString("orderId")
        mStatus = extraBundle.getInt("status")
        mDetailPresenter = OrderDetailPresenter(mOrderId)
        mDetailPresenter.attach(this)
        return OrderOptionPresenter()
    }

    override fun initListeners() {
        super.initListeners()
        top_bar.setOnLeftClickListener {
            finish()
        }
        // stadiumId stays empty until showOrderDetail runs, so taps before the details load do
        // nothing.
        layout_stadium.setOnClickListener {
            if (!TextUtils.isEmpty(stadiumId)) {
                StadiumDetailActivity.startSelf(this, stadiumId)
            }
        }
    }

    override fun initData() {
        mDetailPresenter.getOrderDetail()

    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
        // The detail presenter is not the base presenter, so it is unsubscribed here explicitly.
        mDetailPresenter.unSubscribe()
        super.onDestroy()
    }

    override fun showOrderDetail(order: OrderBean) {
        cl_container.visibility = View.VISIBLE
        stadiumId = order.stadiumId
        ImageLoader.getInstance().load(this, order.stadium.imageUrl, iv_header)
        tv_name.text = order.stadium.stadiumName
        tv_address.text = order.stadium.stadiumAddress
        // The refund hint needs both flags. For example, cancelable with refundHour 2 shows a gray
        // two-hour notice, while refundHour 0 falls to the red no-refund text.
        if (order.stadium.cancelable && order.stadium.refundHour > 0) {
            tv_unsubscribe_tips.text = "*该场馆支持进场${order.stadium.refundHour}小时前申请退款"
            tv_unsubscribe_tips.setTextColor(resources.getColor(R.color.font_gray))
        } else {
            tv_unsubscribe_tips.text = "*该场馆预定后暂不支持退换"
            tv_unsubscribe_tips.setTextColor(resources.getColor(R.color.font_red))
        }
        // The type comes only from the first session, so an empty orderSessionList would throw
        // here.
        val typeName = order.orderSessionList[0].ground.typeName
        tv_type_time.text = "$typeName ${getWeekDay(order.bookDate)} "
        tv_order_time.text = order.createDate
        tv_order_no.text = order.orderNo
        tv_total.text = "应付金额：￥：${order.totalPrice}"
        val adapter = OrderDetailGroundAdapter(this, order.orderSessionList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        setOrderStatus(order)
    }

    override fun onShowFailure() {
        toastS("暂无法获取订单详情，请稍后重试")
        cl_container.visibility = View.INVISIBLE
    }

    /**
     * Reloading the details makes setOrderStatus rebind the buttons for the new status. The option
     * type is reported to the caller as well.
     */
    override fun onSuccess(type: Int) {
        mDetailPresenter.getOrderDetail()
        setResultData(type)
    }

    /**
     * The output pattern appends the Chinese weekday name in parentheses. df.parse throws if src
     * is not in yyyy-MM-dd form.
     */
    private fun getWeekDay(src: String): String {
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val dt = SimpleDateFormat("yyyy-MM-dd (E)", Locale.CHINA)
        val date = df.parse(src)
        return dt.format(date)
    }

    /**
     * Each call replaces the previous result, so the last action before finishing is what the
     * caller sees.
     */
    private fun setResultData(optionType: Int) {
        val data = Intent()
        data.putExtra(NEED_CHANGE, true)
        data.putExtra(OPTION_TYPE, optionType)
        setResult(Activity.RESULT_OK, data)
    }

    private fun setOrderStatus(order: OrderBean) {
        val status = order.status
        // A status that differs from the one passed in means the caller's copy is stale. With this
        // mapping, opened as 0 and now 4 gives 2, opened as 1 and now 4 gives 3, now 1 gives 1,
        // and any other status gives 0.
        if (status != mStatus) {
            //  0  待付款，1=待场馆确认，2=已确认,3=用户取消,4=场馆取消
            val optionType = when (status) {
                1 -> 1
                4 -> if (mStatus == 0) 2 else 3
                else -> 0
            }
            setResultData(optionType)
        }
        // ORDER_STATUS is indexed directly by status, so the status must be within that array's
        // range.
        top_bar.setCenterText(OrderUtil.ORDER_STATUS[status])
        when (status) {
            0 -> {
                // Unpaid orders cancel immediately with false as the last flag. The status 1
                // branch passes true after a confirm dialog.
                RxView.clicks(tv_gray) {
                    mPresenter.cancelOrder(UserManager.getInstance().userId, order.id, false)
                }
                RxView.clicks(tv_green) {
                    // The dialog offers only the channels built from the stadium's supportPayType.
                    // Choosing one stores it and requests payment parameters, which come back
                    // through onGetPayData.
                    DialogUtils.showPayDialog(this, order.totalPrice.toDouble(), object : DialogUtils.OnClickPayButtonListener {
                        override fun onClickPayBtn(payChannel: Int) {
                            selectedPayChannel = payChannel
                            mPresenter.getPayData(UserManager.getInstance().userId, order.id, payChannel)
                        }
                    }, *PayChannelHelper.genChannelArray( order.stadium.supportPayType) )
                }
                tv_gray.visibility = View.VISIBLE
                tv_gray.text = "取消订单"
                tv_green.visibility = View.VISIBLE
                tv_green.text = "去支付"
            }
            1 -> {
                RxView.clicks(tv_gray) {
                    // Cancelling a confirmed-pending order needs the stadium to allow it and
                    // Utils.canUnsubscribe to pass; otherwise a toast explains which rule blocked
                    // it.
                    if (order.stadium.cancelable) {
                        if (Utils.canUnsubscribe(order)) {
                            OrderUtil.showDialog(this@OrderDetailActivity, "确定取消订单吗？") {
                                mPresenter.cancelOrder(UserManager.getInstance().userId, order.id, true)
                            }
                        } else {
                            toastS("该场馆只能在进场前${order.stadium.refundHour}小时前退订")
                        }
                    } else {
                        toastS("该场馆不支持取消")
                    }
                }
                tv_gray.visibility = View.VISIBLE
                tv_gray.text = "取消订单"
                tv_green.visibility = View.GONE
            }
            2 -> {
                RxView.clicks(tv_green) {
                    // A second review is blocked by the order's commented flag.
                    if (order.commented) {
                        toastS("评论过啦~")
                    } else {
                        MakeMarkActivity.startSelf(this@OrderDetailActivity, order.stadiumId, order.id, order.stadium.stadiumName, order.stadium.imageUrl)
                    }
                }
                tv_gray.visibility = View.INVISIBLE
                tv_green.visibility = View.VISIBLE
                tv_green.text = "去评价"
            }
            // Cancelled orders allow no action. INVISIBLE rather than GONE keeps the layout space.
            3, 4 -> {
                tv_gray.visibility = View.INVISIBLE
                tv_green.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Only a successful payment is handled; it reloads the order and reports option type 1. A
     * failed payment leaves the screen unchanged.
     */
    override fun onGetPayData(payData: PayParamsBean?) {
        PayUtils.doPay(this, payData, selectedPayChannel, object : PayUtils.PayResultListener {
            override fun payResult(isSuccess: Boolean, channelId: Int) {
                if (isSuccess) {
                    onSuccess(1)
                }
            }
        })
    }

    companion object {
        /**
         * Callers compare this code in onActivityResult, then read NEED_CHANGE and OPTION_TYPE
         * from the data.
         */
        const val REQUEST_CODE = 0x605
        const val NEED_CHANGE = "NEED_CHANGE"
        const val OPTION_TYPE = "optoion_type"

        /**
         * The fragment overload passes the known status so setOrderStatus can detect changes
         * against it.
         */
        fun <T : BaseFragment<*>> startForResult(context: T, orderId: String, orderStatus: Int) {
            val extras = Bundle(2)
            extras.putString("orderId", orderId)
            extras.putInt("status", orderStatus)
            context.startActForResult(OrderDetailActivity::class.java, REQUEST_CODE, extras)
        }

        /**
         * This overload passes no status, so change detection compares against the default value
         * read for the missing key.
         */
        fun <T : BaseActivity<*>> startForResult(context: T, orderId: String) {
            val extras = Bundle(2)
            extras.putString("orderId", orderId)
            context.startActForResult(OrderDetailActivity::class.java, REQUEST_CODE, extras)
        }
    }
}
