/*
 * Defines the order status codes with their display labels, the key names for passing order data,
 * and a confirm dialog that runs the caller's action only when the dialog reports button index 0.
 */
package com.quaderia.bookstadium.features.order.util

import android.content.Context

import com.quaderia.bookstadium.utils.DialogUtils

object OrderUtil {

    const val TYPE_UN_PAY = 0       //待支付
    const val TYPE_PAID = 1         //已支付
    const val TYPE_FINISH = 2       //已完成
    const val TYPE_UNSUBSCRIBE = 3  //已退订
    const val TYPE_CANCELED = 4     //已取消
    const val TYPE_TO_BE_COMMENTED = 5 //待评价
    const val TYPE_ALL = -1         //全部

    /**
     * Besides the five order states, the map has TYPE_ALL (-1) as an "all" filter; a code with no
     * entry returns null from get.
     */
    val ORDER_STATUS = mapOf(
            TYPE_ALL to "全部",
            TYPE_UN_PAY to "待支付",
            TYPE_PAID to "已支付",
            TYPE_FINISH to "已完成",
            TYPE_UNSUBSCRIBE to "已退订",
            TYPE_CANCELED to "已取消",
            TYPE_TO_BE_COMMENTED to "待评价")

    const val TYPE = "type"
    const val KEY_STATUS = "status"
    const val ORDER_ID= "orderId"

    /**
     * The function is inline and the block is crossinline because the block runs later inside the
     * listener object, not at the call site, so a non-local return from it is not allowed.
     */
    inline fun showDialog(context: Context, content: String = "确定？", crossinline block: () -> Unit) {
        DialogUtils.showTipsDialogWithOption(context, "提示", content, "确定", "取消", object : DialogUtils.OnButtonClickListener {
            override fun onClickButton(index: Int) {
                if (index == 0) {
                    block()
                }
            }
        })

    }

}
