/*
 * Forwards account requests to the service inherited from BaseRemoteModel and hands each stream,
 * with the caller's subscriber, to subscribeIo2Main. Each method returns that Disposable for the
 * caller to keep or dispose.
 */
package com.quaderia.bookstadium.model

import com.quaderia.bookstadium.base.BaseRemoteModel
import com.quaderia.bookstadium.features.user.bean.LoginInfo
import com.quaderia.bookstadium.utils.subscribeIo2Main
import com.quaderia.common.net.HttpResultSubscriber
import io.reactivex.disposables.Disposable
import okhttp3.MultipartBody

class UserModel : BaseRemoteModel() {

    /**
     * Takes one multipart part instead of a parameter map, and the subscriber receives the reply
     * as a String.
     */
    fun uploadImage(params: MultipartBody.Part, subscriber: HttpResultSubscriber<String>): Disposable = service.uploadImage(params).subscribeIo2Main(subscriber)
    /**
     * loginByPwd, loginByCode, register and findPwd each deliver a LoginInfo to their subscriber.
     */
    fun loginByPwd(params: Map<String, String>, subscriber: HttpResultSubscriber<LoginInfo>): Disposable = service.loginByPwd(params).subscribeIo2Main(subscriber)
    fun loginByCode(params: Map<String, String>, subscriber: HttpResultSubscriber<LoginInfo>): Disposable = service.loginByCode(params).subscribeIo2Main(subscriber)
    fun register(params: Map<String, String>, subscriber: HttpResultSubscriber<LoginInfo>): Disposable = service.register(params).subscribeIo2Main(subscriber)
    fun findPwd(params: Map<String, String>, subscriber: HttpResultSubscriber<LoginInfo>): Disposable = service.findPwd(params).subscribeIo2Main(subscriber)
    fun logout(params: Map<String, String>, subscriber: HttpResultSubscriber<Any>): Disposable = service.logout(params).subscribeIo2Main(subscriber)
}
