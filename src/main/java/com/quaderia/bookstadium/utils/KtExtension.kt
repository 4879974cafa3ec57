/*
 * Extends nullable Disposables, Flowables and EditText for Kotlin callers. The Disposable checks
 * treat null like disposed, and the block form returns the live disposable or the one its block
 * makes, so a subscription starts again only when needed; io2Main routes a Flowable through
 * RxUtil's io-to-main transformer, and subscribeIo2Main does so and returns the subscriber.
 */
package com.quaderia.bookstadium.utils

import android.widget.EditText
import com.quaderia.common.util.RxUtil
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscriber

/**---------------------------------------------  可空
 *  可空扩展: 为空或disposed
 */
val Disposable?.isNullOrDisposed: Boolean
    get() = this == null || isDisposed


/*** 可空扩展: 非空且未disposed*/
val Disposable?.isNotNullAndDisposed: Boolean
    get() = this != null && !isDisposed
/**
 * The JVM name keeps this function from clashing with the property's getter, which has the same
 * signature.
 */
@JvmName("isNotNullAndDisposedFun")
fun Disposable?.isNotNullAndDisposed(): Boolean = isNotNullAndDisposed


/*** 可空扩展: 为空或disposed, 则执行block*/
inline fun Disposable?.isNullOrDisposed(block: () -> Disposable): Disposable =
    if (this == null || isDisposed) block() else this




//-----------------------------------   RxJava扩展

fun Disposable.addTo(compositeDisposable: CompositeDisposable) = compositeDisposable.add(this)


/**---------------------------------------    RxJava扩展: 对RxUtil一些便利的封装
 *  flowable: 线程切换 (io->main)
 */

fun <T> Flowable<T>.io2Main(): Flowable<T> = compose(RxUtil.io2Main())


/*** flowable: 订阅 (线程切换: io->main)*/
infix fun <T, E : Subscriber<in T>> Flowable<T>.subscribeIo2Main(subscriber: E): E = io2Main().subscribeWith(subscriber)

/***---------------------------------------- EditText*/

val EditText.string: String
    get() = text.toString()
/**
 * Renamed so the JVM method does not clash with the string property's getter.
 */
@JvmName("getStringOf")
fun EditText.getString(): String = string
