/*
 * Holds one booked session of an order as an immutable value, with times kept as strings and the
 * price as BigDecimal.
 */
package com.quaderia.bookstadium.features.order

import java.math.BigDecimal

/**
 * Generated equality compares all eleven fields, and BigDecimal equality counts scale, so prices
 * 1.0 and 1.00 make two sessions unequal.
 */
data class OrderSessionBean(
    val id: String,
    val createDate: String,
    val updateDate: String,
    val bookDate: String,
    val groundId: String,
    val orderId: String,
    val sessionId: String,
    val endTime: String,
    val price: BigDecimal,
    val ground: GroundBean,
    val startTime: String
)
