/*
 * Holds one user record; only id has a default value, and only username and userIconUrl can be
 * reassigned.
 */
package com.quaderia.bookstadium.features.user.bean

data class User(val id : String = "",
                val createDate: String,
                val updateDate: String,
                val gender: String,
                val phone: String,
                var username: String,
                var userIconUrl : String)
