/*
 * Immutable holder pairing a ground name with its type id and type name.
 */
package com.quaderia.bookstadium.features.order

data class GroundBean(
        val typeId: String,
        val groundName: String,
        val typeName: String)
