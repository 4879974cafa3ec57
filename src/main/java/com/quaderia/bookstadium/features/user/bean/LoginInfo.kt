/*
 * Pairs a login token, empty by default, with a user that stays null until set.
 */
package com.quaderia.bookstadium.features.user.bean

data class LoginInfo(var token : String = "",
                    var appUser: User? = null)
