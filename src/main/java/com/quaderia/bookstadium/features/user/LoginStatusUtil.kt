/*
 * Gates actions on UserManager's login state: when logged out, both helpers show a prompt dialog
 * whose first option opens LoginRegisterActivity for a result.
 */
package com.quaderia.bookstadium.features.user

import com.quaderia.bookstadium.features.mine.SettingActivity
import com.quaderia.bookstadium.utils.DialogUtils
import com.quaderia.common.base.BaseActivity

object LoginStatusUtil {

    /**
     * 判断是否是登录状态
     */
    fun isLogin(): Boolean {
        return UserManager.getInstance().isLogin()
    }

    /**
     * 登录提示弹窗
     */
    fun showLoginTip(context: BaseActivity<*>): Boolean {
        if (isLogin()) return false
        DialogUtils.showTipsDialogWithOption(context, "提示", "用户未登录，请登录", "登录", "取消") {
            if (it == 0) LoginRegisterActivity.startForResult(context)
        }
        // True means the user was not logged in and the prompt was shown, so the caller can stop
        // its action.
        return true
    }

    /**
     * 登录状态则跳转到设置页面，否则弹出登录提示
     */
    fun showLoginTipOrSetting(context: BaseActivity<*>): Boolean {
        if (isLogin()){
            SettingActivity.start(context)
            // Returns false after opening settings, since no prompt was needed.
            return false
        }
        DialogUtils.showTipsDialogWithOption(context, "提示", "用户未登录，请登录", "登录", "取消") {
            if (it == 0) LoginRegisterActivity.startForResult(context)
        }
        return true
    }

}
