/*
 * Fetches home-page sport data: each method takes request params, gets a Flowable from the
 * inherited mService, applies RxUtil.io2Main() and subscribes the caller's subscriber. The
 * returned Disposable is that same subscriber, so disposing it cancels the request and its
 * callbacks.
 */
package com.quaderia.bookstadium.model;

import com.quaderia.bookstadium.base.BaseRemoteModel;
import com.quaderia.bookstadium.features.home.bean.remotebean.CityStadiumCountInfo;
import com.quaderia.bookstadium.features.home.bean.remotebean.SportTypeBean;
import com.quaderia.common.net.Pager;
import com.quaderia.common.net.Result;
import com.quaderia.common.util.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Map;

/**
 * 首页运动相关的数据获取
 */

public class HomeSportModel extends BaseRemoteModel {

    public Disposable getSportTypes(Map<String,String> map, DisposableSubscriber<Result<Pager<SportTypeBean>>> subscriber){
        return mService.getStadiumType(map)
                .compose(RxUtil.io2Main())
                .subscribeWith(subscriber);
    }

    /**
     * 获取每个城市下的场馆数量，以及左上角行政区号
     */
    public Disposable getCityStadiumCount(Map<String,String> params, DisposableSubscriber<Result<Pager<CityStadiumCountInfo>>> subscriber){
        // Follows the same chain as getSportTypes; results arrive as a Pager of
        // CityStadiumCountInfo inside Result.
        return mService.getCityStadiumCount(params)
                .compose(RxUtil.io2Main())
                .subscribeWith(subscriber);
    }
}
