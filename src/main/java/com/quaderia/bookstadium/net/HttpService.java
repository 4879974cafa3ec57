/*
 * Declares the server API for Retrofit: each method maps to one HTTP call and returns an RxJava
 * Flowable. Paths are relative to the base URL unless the path is absolute or the address comes
 * through @Url. Most responses are wrapped in Result, often with a Pager for lists, while
 * apiCommon and the ResponseBody methods return the raw body. Parameters travel in one of three
 * ways: form fields (@FormUrlEncoded with @FieldMap), URL query strings (@QueryMap or @Query, even
 * on POST), or a request body serialized by the configured converter (@Body).
 */
package com.quaderia.bookstadium.net;

import android.support.annotation.Nullable;

import com.quaderia.bookstadium.features.home.adapter.AnnAdapter;
import com.quaderia.bookstadium.features.home.adapter.NewsAdapter;
import com.quaderia.bookstadium.features.home.adapter.PolicyAdapter;
import com.quaderia.bookstadium.features.home.bean.remotebean.ActivityBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.BookGroundBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.CityBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.CityStadiumCountInfo;
import com.quaderia.bookstadium.features.home.bean.remotebean.CommitOrderBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.GroundInfoBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.MarkItemBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.MyMarkBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.PayParamsBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.SportTypeBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumDetailBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumItemBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumNewsBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.SuccessBean;
import com.quaderia.bookstadium.features.order.OrderBean;
import com.quaderia.bookstadium.features.user.bean.LoginInfo;
import com.quaderia.common.net.Pager;
import com.quaderia.common.net.Result;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpService {

    /**
     * Form-encoded POST, so each map entry becomes a form field in the body; the raw Result type
     * declares no data type.
     */
    @FormUrlEncoded
    @POST("gymnasium/app/getSMSCode")
    Flowable<Result> getSMSCode(@FieldMap Map<String,String> params);

    /**
     * loginByPwd and loginByCode post to the same path, so which login happens depends only on the
     * fields the caller puts in params.
     */
    @FormUrlEncoded
    @POST("gymnasium/app/login")
    Flowable<Result<LoginInfo>> loginByPwd(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("gymnasium/app/login")
    Flowable<Result<LoginInfo>> loginByCode(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("gymnasium/app/resetPassword")
    Flowable<Result<LoginInfo>> findPwd(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("gymnasium/app/logout")
    Flowable<Result> logout(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("gymnasium/app/register")
    Flowable<Result<LoginInfo>> register(@FieldMap Map<String,String> params);

    /**
     * 收藏/取消收藏 场馆
     */
    @POST("gymnasium/app/user/setCollectStadium")
    Flowable<Result<SuccessBean>> collectStadium(@QueryMap Map<String,String> params);

    /**
     * 提交评论
     */
    @POST("gymnasium/app/user/order/addComment")
    Flowable<Result<Object>> commitMark(@QueryMap Map<String,String> params);

    /**
     * 取消订单
     */
    @POST("gymnasium/app/user/order/cancelOrder")
    Flowable<Result<Object>> orderCancel(@QueryMap Map<String,String> params);

    /**
     * 提交订单支付的回调
     */
    @POST("gymnasium/app/user/order/payOrder")
    Flowable<Result<Object>> testPay(@QueryMap Map<String,String> params);

    /**
     * 退款
     */
    @POST("gymnasium/app/user/order/refundOrder")
    Flowable<Result<Object>> orderPayback(@QueryMap Map<String,String> params);

    /**
     * 获取城市数据信息：场馆数量以及城市名称
     */
    @GET("gymnasium/app/common/getStadiumCount")
    Flowable<Result<Pager<CityStadiumCountInfo>>> getCityStadiumCount(@QueryMap Map<String,String> params);

    /**
     *  获取运动类型列表
     */
    @GET("gymnasium/app/common/getStadiumType")
    Flowable<Result<Pager<SportTypeBean>>> getStadiumType(@QueryMap Map<String,String> params);

    /**
     * Shares its path with getNewsList; the two differ only in the item type the list is parsed
     * into, so the params decide which items come back.
     */
    @GET("gymnasium/app/info/getInfo")
    Flowable<Result<Pager<AnnAdapter.AnnItemData>>> getAnnList(@QueryMap Map<String,String> params);

    @GET("gymnasium/app/info/getInfo")
    Flowable<Result<Pager<NewsAdapter.NewsItemData>>> getNewsList(@QueryMap Map<String,String> params);

    /**
     * The detail content comes back as a plain String inside Result.
     */
    @GET("gymnasium/app/info/getInfoDetail")
    Flowable<Result<String>> getInfoDetail(@QueryMap Map<String,String> params);

    /**
     *  获取场馆通知
     */
    @GET("gymnasium/app/common/stadium/getOfficeNews")
    Flowable<Result<List<StadiumNewsBean>>> getStadiumNews(@QueryMap Map<String,String> params);

    /**
     * 获取我的订单列表
     */
    @GET("gymnasium/app/user/order/orderList")
    Flowable<Result<Pager<OrderBean>>> getOrderList(@QueryMap Map<String,String> params);

    /**
     * 获取订单详情
     */
    @GET("gymnasium/app/user/order/getOrderDetail")
    Flowable<Result<OrderBean>> getOrderDetail(@QueryMap Map<String,String> params);

    /**
     * 获取用户收藏的场馆列表
     */
    @GET("gymnasium/app/user/getCollectionStadiumList")
    Flowable<Result<Pager<StadiumItemBean>>> getCollectedStadiumList(@QueryMap Map<String,String> params);

    @GET("gymnasium/app/common/getAreaList")
    Flowable<Result<Pager<CityBean>>> getAreaList(@QueryMap Map<String,String> params);

    @GET("gymnasium/app/common/getStadiumList")
    Flowable<Result<Pager<StadiumItemBean>>> getStadiumList(@QueryMap Map<String,String> params);

    /**
     * 支付前，获取支付数据
     */
    @POST("gymnasium/app/user/getPayData")
    Flowable<Result<PayParamsBean>> getPayData(@QueryMap Map<String,String> params);

    /**
     * 添加订单请求
     */
    @POST("gymnasium/app/user/order/addOrder")
    Flowable<Result<CommitOrderBean>> commitOrder(@QueryMap Map<String,String> params);

    /**
     * Unlike the gymnasium/app endpoints, this path has no prefix, and the map is sent as the
     * request body through the converter instead of as query parameters.
     */
    @POST("createOrder")
    Flowable<Result<String>> createOrder(@Body Map<String,String> params);

    /**
     * 上传图片
     */
    @Multipart
    @POST("gymnasium/app/user/uploadImg")
    Flowable<Result<String>> uploadImage(@Part MultipartBody.Part file);

    /**
     * 获取订单评价列表
     */
    @GET("gymnasium/app/common/stadium/getCommentList")
    Flowable<Result<Pager<MarkItemBean>>> getMarkList(@QueryMap Map<String,String> params);

    /*
     * 获取我的评价列表
     */
    @GET("gymnasium/app/user/order/getCommentList")
    Flowable<Result<Pager<MyMarkBean>>> getMyMarkList(@QueryMap Map<String,String> params);

    @GET("gymnasium/app/common/stadium/getActivityDetail")
    Flowable<Result<ActivityBean>> getActivityDetail(@QueryMap Map<String,String> params);

    @GET("gymnasium/app/common/stadium/getActivityList")
    Flowable<Result<Pager<ActivityBean>>> getActivityList(@QueryMap Map<String,String> params);

    @GET("gymnasium/app/common/stadium/getSession")
    Flowable<Result<BookGroundBean>> getGroundBookDetailInfo(@QueryMap Map<String,String> params);

    /**
     * 通过场馆id和各种ID来查询场地的场次信息
     */
    @GET("gymnasium/app/common/stadium/getSessionCount")
    Flowable<Result<Pager<GroundInfoBean>>> getGroundRestCount(@QueryMap Map<String,String> params);

    @GET("gymnasium/app/common/getStadiumDetail")
    Flowable<Result<StadiumDetailBean>> getStadiumDetail(@QueryMap Map<String,String> params);

    /**
     * 测试
     */
    @GET("https://www.baidu.com/s")
    Flowable<ResponseBody> test(@Query("wd") String wd);

    @Streaming
    @GET
    Flowable<ResponseBody> downloadFile(@Header("Range") @Nullable String range, @Url String url);

    /**
     * The "." path resolves to the base URL itself; the caller builds the whole RequestBody and
     * gets back an unwrapped Gson JsonObject.
     */
    @POST(".")
    Flowable<JsonObject> apiCommon(@Body RequestBody body);

    @GET("gymnasium/app/info/getPolicyDetail")
    Flowable<Result<String>> getPolicyDetail(@QueryMap Map<String, String> map);

    /**
     * Policies follow the same list/detail split as the info endpoints: the list is paged
     * PolicyAdapter.ItemData, and getPolicyDetail returns a String.
     */
    @GET("gymnasium/app/info/getPolicyList")
    Flowable<Result<Pager<PolicyAdapter.ItemData>>> getPolicyList(@QueryMap Map<String, String> map);

    /**
     * Sends stadiumId as a single query parameter; the result is a plain list of channel strings.
     */
    @GET("getPayChannel")
    Flowable<Result<List<String>>> getPayChannel(@Query("stadiumId") String stadiumId);

    /**
     * Sends its map as the body, like createOrder, whereas orderCancel sends its params in the
     * query.
     */
    @POST("cancelOrder")
    Flowable<Result> cancelOrder(@Body Map<String,String> params);
}
