/*
 * Wraps remote calls for SMS codes, stadiums, grounds, areas, marks, announcements, policies, news
 * and activities behind one class. Each method passes its params map unchanged to a service call
 * and subscribes the caller's subscriber at once, so the stream starts as soon as the method runs.
 * The callers read results only through the subscriber they pass in, and keep the returned
 * Disposable to cancel the call. getCode alone goes through service with the infix
 * subscribeIo2Main helper; every other method uses mService, the RxUtil.io2Main transformer and
 * subscribeWith.
 */
package com.quaderia.bookstadium.model

import com.quaderia.bookstadium.base.BaseRemoteModel
import com.quaderia.bookstadium.features.home.adapter.AnnAdapter
import com.quaderia.bookstadium.features.home.adapter.NewsAdapter
import com.quaderia.bookstadium.features.home.adapter.PolicyAdapter
import com.quaderia.bookstadium.features.home.bean.remotebean.ActivityBean
import com.quaderia.bookstadium.features.home.bean.remotebean.BookGroundBean
import com.quaderia.bookstadium.features.home.bean.remotebean.CityBean
import com.quaderia.bookstadium.features.home.bean.remotebean.GroundInfoBean
import com.quaderia.bookstadium.features.home.bean.remotebean.MarkItemBean
import com.quaderia.bookstadium.features.home.bean.remotebean.MyMarkBean
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumDetailBean
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumItemBean
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumNewsBean
import com.quaderia.bookstadium.features.home.bean.remotebean.SuccessBean
import com.quaderia.bookstadium.utils.subscribeIo2Main
import com.quaderia.common.net.HttpResultSubscriber
import com.quaderia.common.net.Pager
import com.quaderia.common.net.Result
import com.quaderia.common.util.RxUtil

import io.reactivex.disposables.Disposable
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Keeps no fields of its own; the only per-call state is the subscription each method returns.
 */
class CommonModel : BaseRemoteModel() {

    /**
     * Results arrive at an HttpResultSubscriber typed to Any, so no bean type is fixed here, and
     * the returned Disposable is whatever subscribeIo2Main yields.
     */
    fun getCode(params:Map<String,String>, subscriber: HttpResultSubscriber<Any>): Disposable {
        return service.getSMSCode(params) subscribeIo2Main subscriber
    }

    /**
     * subscribeWith hands back the same subscriber it was given, so the Disposable returned here
     * and the subscriber passed in are one object. Disposing either one stops further callbacks.
     */
    fun getStadiumList(params: Map<String, String>, subscriber: DisposableSubscriber<Result<Pager<StadiumItemBean>>>): Disposable {
        return mService.getStadiumList(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    /**
     * Unlike the list calls, the payload is a single StadiumDetailBean rather than a Pager.
     */
    fun getStadiumDetail(params: Map<String, String>, subscriber: DisposableSubscriber<Result<StadiumDetailBean>>): Disposable {
        return mService.getStadiumDetail(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    fun getAreaList(params: Map<String, String>, subscriber: DisposableSubscriber<Result<Pager<CityBean>>>): Disposable {
        return mService.getAreaList(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    fun getGroundRestCount(params: Map<String, String>, subscriber: DisposableSubscriber<Result<Pager<GroundInfoBean>>>): Disposable {
        return mService.getGroundRestCount(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    fun getGroundBookDetailInfo(params: Map<String, String>, subscriber: DisposableSubscriber<Result<BookGroundBean>>): Disposable {
        return mService.getGroundBookDetailInfo(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    /**
     * The same params shape is used for the request as for the list calls; the outcome arrives as
     * a SuccessBean inside Result.
     */
    fun collectStadium(params: Map<String, String>, subscriber: DisposableSubscriber<Result<SuccessBean>>): Disposable {
        return mService.collectStadium(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    fun getCollectedStadiumList(params: Map<String, String>, subscriber: DisposableSubscriber<Result<Pager<StadiumItemBean>>>): Disposable {
        return mService.getCollectedStadiumList(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    /**
     * The adapter's own item class is the element type of the Pager, so changing
     * AnnAdapter.AnnItemData changes this call's signature too.
     */
    fun getAnnList(params: Map<String, String>, subscriber: DisposableSubscriber<Result<Pager<AnnAdapter.AnnItemData>>>): Disposable {
        return mService.getAnnList(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    /**
     * As with announcements, the element type is the adapter's item class, here
     * PolicyAdapter.ItemData.
     */
    fun getPolicyList(params: Map<String, String>, subscriber: DisposableSubscriber<Result<Pager<PolicyAdapter.ItemData>>>): Disposable {
        return mService.getPolicyList(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    fun getNewsList(params: Map<String, String>, subscriber: DisposableSubscriber<Result<Pager<NewsAdapter.NewsItemData>>>): Disposable {
        return mService.getNewsList(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    fun getMarkList(params: Map<String, String>, subscriber: DisposableSubscriber<Result<Pager<MarkItemBean>>>): Disposable {
        return mService.getMarkList(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    fun getMyMarkList(params: Map<String, String>, subscriber: DisposableSubscriber<Result<Pager<MyMarkBean>>>): Disposable {
        return mService.getMyMarkList(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    /**
     * The result is typed Any, so the subscriber gets no specific bean back after a mark is
     * committed.
     */
    fun commitMark(params: Map<String, String>, subscriber: DisposableSubscriber<Result<Any>>): Disposable {
        return mService.commitMark(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    /**
     * The detail comes back as a plain String in Result, not as a bean.
     */
    fun getInfoDetail(params: Map<String, String>, subscriber: DisposableSubscriber<Result<String>>): Disposable {
        return mService.getInfoDetail(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    /**
     * Like getInfoDetail, the payload is a String rather than a parsed object.
     */
    fun getPolicyDetail(params: Map<String, String>, subscriber: DisposableSubscriber<Result<String>>): Disposable {
        return mService.getPolicyDetail(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    fun getActivityList(params: Map<String, String>, subscriber: DisposableSubscriber<Result<Pager<ActivityBean>>>): Disposable {
        return mService.getActivityList(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    /**
     * Returns one ActivityBean, the same type that fills the Pager from getActivityList.
     */
    fun getActivityDetail(params: Map<String, String>, subscriber: DisposableSubscriber<Result<ActivityBean>>): Disposable {
        return mService.getActivityDetail(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }

    /**
     * The only list call here whose payload is a plain List rather than a Pager.
     */
    fun getStadiumNews(params: Map<String, String>, subscriber: DisposableSubscriber<Result<List<StadiumNewsBean>>>): Disposable {
        return mService.getStadiumNews(params).compose(RxUtil.io2Main()).subscribeWith(subscriber)
    }
}
