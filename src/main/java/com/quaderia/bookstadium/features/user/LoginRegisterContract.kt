/*
 * Declares the calls the login screen makes to its presenter and the callbacks the presenter makes
 * back to that screen.
 */
package com.quaderia.bookstadium.features.user

import com.quaderia.bookstadium.features.user.bean.LoginInfo
import com.quaderia.common.base.BaseView

interface LoginRegisterContract {

    interface Presenter {
        /**
         * type is the activity's current mode constant.
         */
        fun getCode(phone: String, type: Int)
        fun loginByPwd(phone: String, pwd: String)
        fun loginByCode(phone: String, code: String)
        fun register(phone: String, code: String, pwd: String, pwdAgain: String)
        fun findPwd(phone: String, code: String, pwd: String, pwdAgain: String)
    }

    interface View : BaseView {
        /**
         * The three countdown callbacks lock, update and unlock the code button in that order.
         */
        fun onCountDownStart()
        fun onCountDown(s: String)
        fun onCountDownEnd(s: Long)
        fun onSuccess(loginInfo: LoginInfo?)
    }
}
