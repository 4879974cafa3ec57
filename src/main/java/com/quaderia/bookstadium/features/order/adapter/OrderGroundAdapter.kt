/*
 * Draws the session rows nested in each OrderAdapter card. OrderAdapter creates one per card and
 * swaps its rows through setNewData when the card is recycled.
 */
package com.quaderia.bookstadium.features.order.adapter

import android.content.Context

import com.quaderia.bookstadium.R
import com.quaderia.bookstadium.databinding.ItemOrderGroundBinding
import com.quaderia.bookstadium.features.order.OrderSessionBean
import com.quaderia.bookstadium.widget.SimpleEmptyAdapter
import com.quaderia.common.base.DataBindVH

import java.util.ArrayList

class OrderGroundAdapter(mContext: Context) : SimpleEmptyAdapter<OrderSessionBean>(mContext, ArrayList<OrderSessionBean>()) {

    override fun convertItem(holder: DataBindVH, item: OrderSessionBean, position: Int) {
        val binding = holder.binding as ItemOrderGroundBinding
        binding.tvName.text = item.ground.typeName + item.ground.groundName
        binding.tvTime.text = "时间：${item.bookDate}  ${item.startTime} - ${item.endTime}"
        binding.tvMoney.text = "￥：${item.price}"

        // The row click is attached only if a listener exists at bind time. A listener set later
        // reaches only rows bound after that. The callback also reports the position captured at
        // bind.
        mListener?.let {
            binding.root.setOnClickListener {
                mListener.onClick(position, item)
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_order_ground
    }
}
