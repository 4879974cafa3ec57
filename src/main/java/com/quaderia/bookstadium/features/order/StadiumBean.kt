package com.quaderia.bookstadium.features.order

import com.quaderia.bookstadium.config.AppConfig

data class StadiumBean(
    val id: String,
    val stadiumName: String,
    val phone: String,
    val cityCode: String,
    val cityName: String,
    val areaCode: String,
    val areaName: String,
    val street: String,
    val imgUrls: String,
    val typeIds: String,
    val lowestPrice: Int,
    val cancelable: Boolean,
    val orderable: Boolean,
    val distance: Int,
    val supportPayType: Int,
    val refundHour: Int
) {
    /**
     * Concatenated with no separator: city "A", area "B", street "C 1" give "ABC 1"; an empty part
     * just drops out.
     */
    val stadiumAddress: String
        get() = "${cityName}${areaName}${street}"
    // imgUrls is a "|"-separated list; the second entry is used as the image path, or the only one
    // when there is no separator
    val imageUrl: String
        get() = if (imgUrls.isEmpty()) imgUrls else "${AppConfig.IMAGE_PREFIX}${imgUrls.split("|").getOrElse(1) { imgUrls }}"
}
