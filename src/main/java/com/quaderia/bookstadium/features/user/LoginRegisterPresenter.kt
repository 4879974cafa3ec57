/*
 * Validates phone, password and SMS-code input for password login, code login, registration and
 * password reset, then sends the form to the user model. Each request method checks its input in a
 * fixed order, shows the first failing message and stops. Otherwise it shows loading and keeps the
 * call's Disposable in mDisposable, which later calls also check. Login results pass through
 * ResultSubscriber, which updates UserManager and the request header token before notifying the
 * view. A successful code request starts a 60-second countdown whose flag blocks further code
 * requests until it ends.
 */
package com.quaderia.bookstadium.features.user

import com.quaderia.bookstadium.config.BookStadiumApplication
import com.quaderia.bookstadium.features.user.bean.LoginInfo
import com.quaderia.bookstadium.model.CommonModel
import com.quaderia.bookstadium.model.UserModel
import com.quaderia.common.base.BasePresenter
import com.quaderia.common.net.HttpError
import com.quaderia.common.net.HttpResultSubscriber
import com.quaderia.common.util.EncryptUtil
import com.quaderia.common.util.RegexUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

import java.util.concurrent.TimeUnit

class LoginRegisterPresenter : BasePresenter<LoginRegisterContract.View>(), LoginRegisterContract.Presenter {

    private val mModel = getModel(UserModel::class.java)
    private val mCommonModel = getModel(CommonModel::class.java)
    private val mUserManager = UserManager.getInstance()
    /**
     * Disposable of the last request; every public request method returns early when
     * isNotNullAndDisposed reports true for it.
     */
    private var mDisposable: Disposable? = null

    /**
     * Set by countDown and cleared when the countdown completes or fails; getCode ignores calls
     * while it is true.
     */
    private var isCountDownNow = false

    companion object {
        /**
         * Used with a whole-string match: 6 to 12 ASCII letters or digits, not digits only, so
         * "abc123" and "abcdef" pass while "123456" and "ab1" fail.
         */
        private val PWD_REG = "^(?![0-9]+$)[0-9A-Za-z]{6,12}".toRegex()//6-12字母+数字组合
        private const val PHONE = "phone"
        private const val CODE = "smsCode"
        private const val PWD = "password"
        private const val TIME_SECONDS: Long = 60//倒计时时间
    }


    override fun loginByPwd(phone: String, pwd: String) {
        if (isNotNullAndDisposed(mDisposable)) return
        if (!isPhoneNum(phone)) return
        if (!isPassword(pwd)) return
        mView.showLoading()
        // Only the MD5 of the password is sent, under the "password" key.
        val map = mapOf(PHONE to phone, PWD to EncryptUtil.toMD5(pwd))
        mDisposable = mModel.loginByPwd(map, ResultSubscriber("登陆成功"))
        addDisposable(mDisposable)
    }

    override fun loginByCode(phone: String, code: String) {
        if (isNotNullAndDisposed(mDisposable)) return
        if (!isPhoneNum(phone)) return
        if (!isCode(code)) return
        mView.showLoading()
        val map = mapOf(PHONE to phone, CODE to code)
        mDisposable = mModel.loginByCode(map, ResultSubscriber("登陆成功"))
        addDisposable(mDisposable)
    }

    /**
     * Checks run in the order phone, password, confirmation, code, so the user sees only the first
     * error.
     */
    override fun register(phone: String, code: String, pwd: String, pwdAgain: String) {
        if (isNotNullAndDisposed(mDisposable)) return
        if (!isPhoneNum(phone)) return
        if (!isPassword(pwd)) return
        if (pwd != pwdAgain) {
            mView.showMsg("两次密码不匹配")
            return
        }
        if (!isCode(code)) return
        mView.showLoading()
        val map = mapOf(PHONE to phone, CODE to code, PWD to EncryptUtil.toMD5(pwd))
        mDisposable = mModel.register(map, ResultSubscriber("注册成功"))
        addDisposable(mDisposable)
    }

    override fun findPwd(phone: String, code: String, pwd: String, pwdAgain: String) {
        if (isNotNullAndDisposed(mDisposable)) return
        if (!isPhoneNum(phone)) return
        //如果已登陆，只能输入当前登陆用户的手机号找回密码
        if (LoginStatusUtil.isLogin()) {
            if (phone != mUserManager.user.phone) {
                mView.showMsg("请输入当前登录用户手机号")
                return
            }
        }
        if (!isPassword(pwd)) return
        if (pwd != pwdAgain) {
            mView.showMsg("两次密码不匹配")
            return
        }
        if (!isCode(code)) return
        mView.showLoading()
        val map = mapOf(PHONE to phone, CODE to code, PWD to EncryptUtil.toMD5(pwd))
        // Login state is read again here: a logged-in reset saves the returned user and token into
        // UserManager, while a logged-out reset only updates the header token.
        mDisposable = mModel.findPwd(map, ResultSubscriber("修改密码成功", LoginStatusUtil.isLogin()))
        addDisposable(mDisposable)
    }

    override fun getCode(phone: String, type: Int) {
        if (isNotNullAndDisposed(mDisposable)) return
        if (isCountDownNow) return//倒计时中不接收请求
        if (!isPhoneNum(phone)) return
        mView.showLoading()
        // The type is sent as a string field next to the phone.
        val map = mapOf(PHONE to phone, "type" to type.toString())
        mDisposable = mCommonModel.getCode(map, object : HttpResultSubscriber<Any>() {
            override fun onSuccess(result: Any?) {
                mView.hideLoading()
                mView.showMsg("验证码已发送")
                // The countdown starts only after the server accepts the request, so a failed
                // request leaves code requests open.
                countDown()
            }

            override fun onFailure(error: HttpError?, e: Exception) {
                mView.hideLoading()
            }
        })
        addDisposable(mDisposable)
    }

    private fun countDown() {
        if (isCountDownNow) return
        isCountDownNow = true

        fun doOnSubscribe() = mView.onCountDownStart()

        fun onNext(secondsLeft: Long) = mView.onCountDown("重新发送(${secondsLeft}s)")

        fun onError(e: Throwable) {
            e.printStackTrace()
            mView.onCountDownEnd(0)
            isCountDownNow = false
        }

        fun onComplete() {
            mView.onCountDownEnd(0)
            isCountDownNow = false
        }

        // The interval emits 0 to 60 (take(61)), which is mapped to 60 down to 0, so the view
        // shows "重新发送(60s)" at once, reaches 0s after sixty seconds and then completes.
        val countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(TIME_SECONDS + 1)
                .map { t -> TIME_SECONDS - t }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { doOnSubscribe() }
                .subscribeWith(object : DisposableObserver<Long>() {
                    override fun onNext(t: Long) = onNext(t)
                    override fun onComplete() = onComplete()
                    override fun onError(e: Throwable) = onError(e)
                })
        addDisposable(countDownDisposable)
    }

    private fun isCode(code: String): Boolean {
        // Any code of four or more characters passes, and its content is not checked here.
        if (code.length > 3) return true
        mView.showMsg("验证码错误")
        return false
    }

    private fun isPassword(pwd: String): Boolean {
        if (PWD_REG.matches(pwd)) return true
        mView.showMsg("密码为6-12位字母+数字组合")
        return false
    }

    private fun isPhoneNum(phone: String): Boolean {
        if (RegexUtils.isPhoneNumber(phone)) return true
        mView.showMsg("请输入正确11位手机号")
        return false
    }

    private fun saveLoginInfo(loginInfo: LoginInfo) {
        UserManager.getInstance().run {
            this.user = loginInfo.appUser
            this.token = loginInfo.token
        }
    }

    /**
     * desc:登录成功 1.保存用户信息 2.设置token  3.通知页面
     */
    private inner class ResultSubscriber(private val message: String = "OK", private val isSaveInfo: Boolean = true)
        : HttpResultSubscriber<LoginInfo>() {

        override fun onSuccess(loginInfo: LoginInfo) {
            if (isSaveInfo) saveLoginInfo(loginInfo)//1.保存登录用户信息
            // The header token is updated even when isSaveInfo is false.
            BookStadiumApplication.getHeaderData().token = loginInfo.token//2.设置token

            mView.hideLoading()
            mView.showMsg(message)
            mView.onSuccess(loginInfo)
        }

        override fun onFailure(error: HttpError, e: Exception) {
            // Only loading is hidden on failure, and the view gets no onSuccess call.
            mView.hideLoading()
        }
    }

}
