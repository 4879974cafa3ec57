/*
 * Drives the settings screen: logout sends the user id to the server through UserModel and then
 * wipes the local user info, while cache clearing runs off the main thread and reports back on it.
 * Both subscriptions go through addDisposable, and results reach the screen only through mView
 * callbacks.
 */
package com.quaderia.bookstadium.features.mine.presenter

import com.quaderia.bookstadium.features.mine.contract.SettingContract
import com.quaderia.bookstadium.features.user.LoginStatusUtil
import com.quaderia.bookstadium.features.user.UserManager
import com.quaderia.bookstadium.model.UserModel
import com.quaderia.common.base.BasePresenter
import com.quaderia.common.net.HttpError
import com.quaderia.common.net.HttpResultSubscriber
import com.quaderia.common.util.CacheUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingPresenter : BasePresenter<SettingContract.View>(), SettingContract.Presenter {
    private val mModel: UserModel = getModel(UserModel::class.java)

    override fun logout() {
        // Without a logged-in user no request is sent, and the view only gets a message.
        if (!LoginStatusUtil.isLogin()) {
            mView.showMsg("用户未登录")
            return
        }
        val parameter = mapOf("userId" to UserManager.getInstance().userId)
        addDisposable(mModel.logout(parameter, object : HttpResultSubscriber<Any>() {
            override fun onSuccess(result: Any?) {
                UserManager.getInstance().cleanUserInfo()

                mView.showMsg("已退出登录")
                mView.onLogout()
            }

            // Local logout proceeds even if the server call fails
            override fun onFailure(error: HttpError?, e: Exception) {
                // Reusing onSuccess keeps both paths identical: user info cleared, message shown,
                // onLogout called.
                onSuccess(null)
            }
        }))
    }

    override fun cleanCache() {
        val single = Single.create<String> { emitter ->
            CacheUtils.clearCache()
            emitter.onSuccess("清理完成")
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        addDisposable(single.subscribe { info ->
            mView.onClearCacheDone()
            mView.showMsg(info)
        })
    }
}
