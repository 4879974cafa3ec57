/*
 * Renders each order as a card. Its status picks which of two action buttons (tvGray, tvGreen)
 * show, their labels and what their clicks do. All actions go out through an OptionListener. The
 * card also gets stadium name, image, status text and total price, plus a nested list of booked
 * sessions drawn by OrderGroundAdapter. setOptionListener must be called before any click fires,
 * because every click handler reads the lateinit listener.
 */
package com.quaderia.bookstadium.features.order.adapter

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.quaderia.bookstadium.R
import com.quaderia.bookstadium.databinding.ItemOrderBinding
import com.quaderia.bookstadium.features.order.OrderBean
import com.quaderia.bookstadium.features.order.OrderSessionBean
import com.quaderia.bookstadium.features.order.util.OrderUtil
import com.quaderia.bookstadium.utils.Utils
import com.quaderia.bookstadium.widget.SimpleEmptyAdapter
import com.quaderia.common.base.BaseAdapter
import com.quaderia.common.base.DataBindVH
import com.quaderia.common.util.RxView
import com.quaderia.common.util.ToastUtil
import com.quaderia.common.util.image.ImageLoader

import io.reactivex.functions.Consumer

import java.util.ArrayList

class OrderAdapter(mContext: Context) : SimpleEmptyAdapter<OrderBean>(mContext, ArrayList()) {

    init {
        setEnableLoadMore(true)
    }

    /**
     * lateinit, so a click that fires before setOptionListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOptListener: OptionListener

    /**
     * Each callback gets the card's adapter position and its OrderBean, both captured when the
     * card was bound.
     */
    interface OptionListener {
        fun onCancelClick(position: Int, item: OrderBean)
        fun onPayClick(position: Int, item: OrderBean)
        fun onUnSubscribeClick(position: Int, item: OrderBean)
        fun onCommentClick(position: Int, item: OrderBean)
        fun onItemClick(position: Int, item: OrderBean)
    }

    @TargetApi(Build.VERSION_CODES.O)
    override fun convertItem(holder: DataBindVH, item: OrderBean, position: Int) {
        val binding = holder.binding as ItemOrderBinding
        // Status 0 offers cancel and pay, 1 only cancel, 2 only review, and 3 or 4 no actions.
        // Other values change neither button, so they keep whatever a recycled view last had.
        when(item.status){
            0 -> {
                RxView.clicks(binding.tvGray, Consumer { mOptListener.onCancelClick(position, item) })
                RxView.clicks(binding.tvGreen, Consumer { mOptListener.onPayClick(position, item) })
                binding.tvGray.visibility = View.VISIBLE
                binding.tvGray.text = "取消订单"
                binding.tvGreen.visibility = View.VISIBLE
                binding.tvGreen.text = "去支付"
            }
            1 -> {
                // Unsubscribing needs two checks. The stadium must be cancelable, and
                // Utils.canUnsubscribe must accept the order. If the second check fails, the toast
                // quotes the stadium's refundHour; if the first fails, a "not cancelable" toast
                // shows.
                RxView.clicks(binding.tvGray, Consumer {
                    if (item.stadium.cancelable) {
                        if (Utils.canUnsubscribe(item)) {
                            mOptListener.onUnSubscribeClick(position, item)
                        } else {
                            ToastUtil.toastS("该场馆只能在进场前${item.stadium.refundHour}小时前退订")
                        }
                    } else {
                        ToastUtil.toastS("该场馆不支持取消")
                    }
                })
                binding.tvGray.visibility = View.VISIBLE
                binding.tvGray.text = "取消订单"
                binding.tvGreen.visibility = View.GONE
            }
            2 -> {
                // An order already reviewed only shows a toast, so onCommentClick fires at most
                // once per unreviewed order shown.
                RxView.clicks(binding.tvGreen, Consumer {
                    if (item.commented) {
                        ToastUtil.toastS("评论过啦~")
                    } else {
                        mOptListener.onCommentClick(position, item)
                    }
                })
                // INVISIBLE keeps the gray button's space in the layout, so the green button stays
                // in place. Status 1 uses GONE for the green button instead.
                binding.tvGray.visibility = View.INVISIBLE
                binding.tvGreen.visibility = View.VISIBLE
                binding.tvGreen.text = "去评价"
            }
            3,4 -> {
                binding.tvGray.visibility = View.INVISIBLE
                binding.tvGreen.visibility = View.INVISIBLE
            }
        }
        binding.tvStatus.text = OrderUtil.ORDER_STATUS[item.status]
        ImageLoader.getInstance().load(mContext, item.stadium.imageUrl, binding.ivHeader)
        binding.tvName.text = item.stadium.stadiumName
        binding.tvTotal.text = "应付金额：￥${item.totalPrice}"
        // Reuse the nested adapter when the recycled view already has one
        var adapter = binding.recyclerView.adapter
        // A recycled card already holds an OrderGroundAdapter. Its data and listener are replaced,
        // because the old listener still captures the previous card's position and item.
        if (adapter is OrderGroundAdapter) {
            adapter.setNewData(item.orderSessionList)
            adapter.setOnClickListener(object : BaseAdapter.OnClickListener<OrderSessionBean> {
                override fun onClick(i: Int, bean: OrderSessionBean) {
                    mOptListener.onItemClick(position, item)
                }
            })
            binding.recyclerView.adapter = adapter
        } else {
            adapter = OrderGroundAdapter(mContext)
            adapter.setNewData(item.orderSessionList)
            adapter.setOnClickListener(object : BaseAdapter.OnClickListener<OrderSessionBean> {
                override fun onClick(i: Int, bean: OrderSessionBean) {
                    mOptListener.onItemClick(position, item)
                }
            })

            // Nested scrolling is turned off so the inner session list doesn't scroll on its own
            // inside the outer order list.
            binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.recyclerView.adapter = adapter
            binding.recyclerView.tag = adapter
        }

        // A tap anywhere on the card reports the same onItemClick as a tap on one of its session
        // rows.
        RxView.clicks(binding.clContainer, Consumer { mOptListener.onItemClick(position, item) })
    }

    fun setOptionListener(listener: OptionListener) {
        mOptListener = listener
    }


    override fun getItemLayoutId(): Int {
        return R.layout.item_order
    }
}
