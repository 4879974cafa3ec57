/*
 * Lists the sessions of one order on the detail screen: ground type plus name, price and start–end
 * time for each. The list is fixed when the adapter is built.
 */
package com.quaderia.bookstadium.features.order.adapter

import android.content.Context

import com.quaderia.bookstadium.R
import com.quaderia.bookstadium.databinding.ItemOrderDetailGroundBinding
import com.quaderia.bookstadium.features.order.OrderSessionBean
import com.quaderia.common.base.BaseDataAdapter
import com.quaderia.common.base.DataBindVH

class OrderDetailGroundAdapter(mContext: Context, list: List<OrderSessionBean>) : BaseDataAdapter<OrderSessionBean>(list, mContext) {
    override fun getViewLayoutResId(viewType: Int): Int {
        return R.layout.item_order_detail_ground
    }

    override fun convert(holder: DataBindVH, item: OrderSessionBean, position: Int) {
        val binding = holder.binding as ItemOrderDetailGroundBinding
        // typeName and groundName are joined with no separator.
        binding.tvGroundName.text = item.ground.typeName + item.ground.groundName
        binding.tvPrice.text = "￥：${item.price}"
        binding.tvTimeInterval.text = "${item.startTime} - ${item.endTime}"
    }
}
