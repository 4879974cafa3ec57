/*
 * Shows a paged list of orders of one type and runs the actions a user can take on each order. Two
 * presenters share the work. OrderListPresenter, built for mType, loads, refreshes and pages the
 * list and reports back through showList, showMoreList, showListEnd, loadMoreFail and
 * refreshFinish. OrderOptionPresenter, which is mPresenter, gets payment data and cancels orders.
 * When an option or a payment succeeds, the fragment refreshes its own list and passes the option
 * type to the host OrderListActivity. initListener uses mAdapter, so initViews must run first.
 */
package com.quaderia.bookstadium.features.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.quaderia.bookstadium.R
import com.quaderia.bookstadium.features.home.bean.remotebean.PayParamsBean
import com.quaderia.bookstadium.features.mine.MakeMarkActivity
import com.quaderia.bookstadium.features.order.adapter.OrderAdapter
import com.quaderia.bookstadium.features.order.presenter.OrderListPresenter
import com.quaderia.bookstadium.features.order.presenter.OrderOptionPresenter
import com.quaderia.bookstadium.features.order.util.OrderUtil
import com.quaderia.bookstadium.features.user.UserManager
import com.quaderia.bookstadium.utils.DialogUtils
import com.quaderia.bookstadium.utils.PayChannelHelper
import com.quaderia.bookstadium.utils.PayUtils
import com.quaderia.bookstadium.widget.MPullRefreshLayout
import com.quaderia.common.base.BaseActivity
import com.quaderia.common.base.BaseAdapter
import com.quaderia.common.base.BaseFragment
import com.quaderia.common.base.BasePresenter
import com.quaderia.common.base.BaseViewHolder

class OrderListFragment : BaseFragment<OrderOptionPresenter>(), OrderContract.OptionView, OrderContract.ListView {

    /**
     * Set through setNeedRefresh and used once by the next lazyLoadData, which then refreshes
     * instead of doing a plain first load.
     */
    private var needRefresh = false
    companion object {
        /**
         * The order type is stored under the "type" key, and initPresenter reads it back.
         */
        fun newInstance(type: Int): OrderListFragment {

            val fragment = OrderListFragment()
            val bundle = Bundle(1)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mAdapter: OrderAdapter
    private var mType = OrderUtil.TYPE_ALL
    private lateinit var mListPresenter: OrderListPresenter

    override fun initPresenter(): OrderOptionPresenter {
        // Falls back to TYPE_ALL only when arguments is null. Bundle.getInt on a bundle without
        // the key already gives 0.
        mType = arguments?.getInt("type") ?: OrderUtil.TYPE_ALL
        // Only OrderOptionPresenter is returned as mPresenter. The list presenter is attached here
        // by hand and released in onDestroy through unSubscribe.
        mListPresenter = OrderListPresenter(mType)
        mListPresenter.attach(this)
        return OrderOptionPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_order_list
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mAdapter = OrderAdapter(mContext)
        // The view!! calls here and in initListener and refreshFinish need the fragment's view to
        // exist, or they throw.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(mContext)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = mAdapter

    }

    override fun initListener() {
        super.initListener()
        mAdapter.setOptionListener(object : OrderAdapter.OptionListener {
            override fun onItemClick(position: Int, item: OrderBean) {
                // Started for a result, so changes made on the detail screen come back through
                // onActivityResult.
                OrderDetailActivity.startForResult(this@OrderListFragment, item.id, item.status)
            }

            override fun onPayClick(position: Int, item: OrderBean) {
                // The dialog shows the order total and offers only the channels that
                // genChannelArray builds from the stadium's supportPayType, spread as varargs.
                DialogUtils.showPayDialog(mContext, item.totalPrice.toDouble(),
                        object : DialogUtils.OnClickPayButtonListener {
                            override fun onClickPayBtn(channel: Int) {
                                // Kept so onGetPayData, which runs later when the pay data
                                // arrives, uses the same channel the user picked.
                                selectedPayChannel = channel
                                mPresenter.getPayData(UserManager.getInstance().userId, item.id, channel)
                            }

                        }, *PayChannelHelper.genChannelArray(item.stadium.supportPayType))
            }

            override fun onCancelClick(position: Int, item: OrderBean) {
                OrderUtil.showDialog(mContext, "确定取消订单吗?") {
                    // The final false marks a plain cancellation. The unsubscribe path below sends
                    // true through the same call.
                    mPresenter.cancelOrder(UserManager.getInstance().userId, item.id, false)
                }
            }

            override fun onUnSubscribeClick(position: Int, item: OrderBean) {
                OrderUtil.showDialog(mContext, "确定进行退订吗?") {
                    mPresenter.cancelOrder(UserManager.getInstance().userId, item.id, true)
                }
            }

            override fun onCommentClick(position: Int, item: OrderBean) {
                // Needs mContext to be a BaseActivity, or the cast throws.
                MakeMarkActivity.startSelf(mContext as BaseActivity<out BasePresenter<*>>, item.stadiumId, item.id, item.stadium.stadiumName, item.stadium.imageUrl)
            }

        })
        // Each load-more request asks the list presenter for the next page.
        mAdapter.setLoadMoreListener(object : BaseAdapter.LoadMoreListener {
            override fun loadMore(adapter: BaseAdapter<Any, BaseViewHolder>?) {
                mListPresenter.getMoreList()
            }
        }, view!!.findViewById(R.id.recyclerView))

        view!!.findViewById<MPullRefreshLayout>(R.id.refresh_layout)
                .setOnPullListener(object : MPullRefreshLayout.PullRefreshListener() {
                    override fun onRefresh() {
                        mListPresenter.refreshList()
                    }

                })
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        if (needRefresh) {
            mListPresenter.refreshList()
            needRefresh = false
        } else {
            mListPresenter.getList()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result for OrderDetailActivity.REQUEST_CODE is handled. Missing extras
        // default to false and 0.
        if (resultCode == Activity.RESULT_OK && requestCode == OrderDetailActivity.REQUEST_CODE) {
            val needChange = data?.getBooleanExtra(OrderDetailActivity.NEED_CHANGE, false) ?: false
            // The host activity is told even when needChange is false, with 0 when the extra is
            // missing. Only needChange reloads this fragment's list.
            notifyNeedRefresh(data?.getIntExtra(OrderDetailActivity.OPTION_TYPE, 0) ?: 0)
            if (needChange) {
                mListPresenter.getList()
            }
        }
    }

    override fun onDestroy() {
        mListPresenter.unSubscribe()
        super.onDestroy()
    }

    override fun showList(total: Int, list: List<OrderBean>?) {

        // Replaces the current items and clears the adapter's loading state so further pages can
        // be requested.
        mAdapter.setNewData(list)
        mAdapter.loadMoreComplete()
    }

    override fun showMoreList(list: List<OrderBean>) {
        mAdapter.addAllData(list)
        mAdapter.loadMoreComplete()
    }

    /**
     * Tells the adapter there are no more pages, so no more load-more requests are made.
     */
    override fun showListEnd() {
        mAdapter.loadMoreEnd()
    }

    override fun refreshFinish() {
        val refreshLayout: MPullRefreshLayout = view!!.findViewById<MPullRefreshLayout>(R.id.refresh_layout)
        refreshLayout.finishRefresh()
    }

    override fun loadMoreFail() {
        mAdapter.loadMoreFail()
    }


    override fun onSuccess(type: Int) {
        // Refreshes this list and also tells the host activity which option type succeeded.
        mListPresenter.refreshList()
        notifyNeedRefresh(type)
    }

    /**
     * Holds 1 until the user picks a channel in the pay dialog.
     */
    var selectedPayChannel = 1
    override fun onGetPayData(payData: PayParamsBean?) {
        PayUtils.doPay(this, payData, selectedPayChannel,
                object : PayUtils.PayResultListener {
                    override fun payResult(success: Boolean, code: Int) {
                        if (success) {
                            // A successful payment goes through onSuccess with type 1, so the list
                            // refreshes and the host gets type 1. A failed payment changes nothing
                            // here.
                            this@OrderListFragment.onSuccess(1)
                        }
                    }
                }
        )
    }

    fun setNeedRefresh(refresh: Boolean) {
        needRefresh = refresh
        // Resets isFirstLoad together with needRefresh.
        isFirstLoad = true
    }

    private fun notifyNeedRefresh(type: Int) {
        // Needs the host to be an OrderListActivity, or the cast throws.
        val activity = activity as OrderListActivity
        activity.setFragmentRefresh(type)
    }

}
