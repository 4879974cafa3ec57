/*
 * Immutable order record with its sessions and stadium, the total price as a BigDecimal for exact
 * decimal amounts, and status and order type kept as raw integer codes.
 */
package com.quaderia.bookstadium.features.order

import java.math.BigDecimal

data class OrderBean(
        val id: String,
        val createDate: String,
        val orderNo: String,
        val userId: String,
        val stadiumId: String,
        val status: Int,
        val totalPrice: BigDecimal,
        val bookDate: String,
        val orderType: Int,
        val orderSessionList: List<OrderSessionBean>,
        val stadium: StadiumBean,
        val commented: Boolean,
        val unSubscribeInterval: Int
)
