/*
 * Fetches paged lists and detail text on behalf of ListFragment, choosing the request by a tag
 * string. Each list request is registered with addDisposable. Its callback first calls
 * getListSuccess or getListFailed and only then showList, so the view can reset page-1 data before
 * appending. Stadium results are converted to view data through
 * HomeSportPresenter.stadiumBeanToViewData, while the other lists are passed through as received.
 * Detail requests wrap the call in showLoading and hideLoading and hand the returned string to
 * showInfoDetail.
 */
package com.quaderia.bookstadium.features.list;

import android.support.annotation.NonNull;

import com.quaderia.bookstadium.features.home.adapter.AnnAdapter;
import com.quaderia.bookstadium.features.home.adapter.NewsAdapter;
import com.quaderia.bookstadium.features.home.adapter.PolicyAdapter;
import com.quaderia.bookstadium.features.home.bean.remotebean.MyMarkBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumItemBean;
import com.quaderia.bookstadium.features.home.presenter.HomeSportPresenter;
import com.quaderia.bookstadium.model.CommonModel;
import com.quaderia.bookstadium.utils.ResponseHelper;
import com.quaderia.common.base.BasePresenter;
import com.quaderia.common.net.HttpError;
import com.quaderia.common.net.HttpResultSubscriber;
import com.quaderia.common.net.Pager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * These tag constants are shared with ListFragment and ListDataActivity, which switch on the same
 * values, so a new tag needs a case in each.
 */
public class ListDataPresenter extends BasePresenter<ListContract.ListDataView> implements ListContract.ListDataPresenter {
    public static final String TAG_ORDER_LIST_ALL = "order_list_all";
    public static final String TAG_ORDER_LIST_PENDINGPAY = "order_list_pendingpay";
    public static final String TAG_ORDER_LIST_PAID = "order_list_paid";
    public static final String TAG_ORDER_LIST_DONE = "order_list_done";
    public static final String TAG_STADIUM_LIST = "stadium_list";
    public static final String TAG_INFORMATION_LIST_NEWS = "information_list_news";
    public static final String TAG_INFORMATION_LIST_ANN = "information_list_ann";
    public static final String TAG_INFORMATION_LIST_LAW = "information_list_law";
    public static final String TAG_MARK_LIST = "my_mark_list";
    public static final String TAG_COLLECTED_STADIUM_LIST = "collected_stadium_list";


    /**
     * A single model instance serves every request this presenter makes.
     */
    private CommonModel commonModel = getModel(CommonModel.class);


    @Override
    public void getListData(String tag, Map<String, String> map) {
        switch (tag) {
            case TAG_STADIUM_LIST:
                getStadiumList(map);
                break;
            case TAG_COLLECTED_STADIUM_LIST:
                getCollectedStadiumList(map);
                break;
            // The order tags issue no request, so the view gets no success, failure or list
            // callback for them.
            case TAG_ORDER_LIST_PENDINGPAY:
                break;
            case TAG_ORDER_LIST_ALL:
                break;
            case TAG_ORDER_LIST_DONE:
                break;
            case TAG_INFORMATION_LIST_NEWS:
                getNewsList(map);
                break;
            case TAG_INFORMATION_LIST_ANN:
                getAnnList(map);
                break;
            case TAG_INFORMATION_LIST_LAW:
                getPolicyList(map);
                break;
            case TAG_MARK_LIST:
                getMarkList(map);
                break;
            case TAG_ORDER_LIST_PAID:
                break;
        }
    }

    @Override
    public void getInfoDetail(String id, final String title) {
        // The loading indicator is hidden in both the success and failure callbacks, so it never
        // stays up after a response.
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        addDisposable(commonModel.getInfoDetail(map, new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                mView.hideLoading();
                // The title is captured from the caller so the detail page shows the same heading
                // as the clicked item.
                mView.showInfoDetail(result, title);
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception exception) {
                // On failure only the loading indicator is removed; no message is shown.
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getPolicyDetail(String id, final String title) {
        // This works like getInfoDetail but calls the policy detail endpoint; both results are
        // shown through the same showInfoDetail.
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        addDisposable(commonModel.getPolicyDetail(map, new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String data) {
                mView.hideLoading();
                mView.showInfoDetail(data, title);
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception exception) {
                mView.hideLoading();
            }
        }));
    }

    //获取评价列表
    private void getMarkList(Map<String, String> map) {
        addDisposable(commonModel.getMyMarkList(map, new HttpResultSubscriber<Pager<MyMarkBean>>() {
            @Override
            public void onSuccess(Pager<MyMarkBean> data) {
                // A null page list is replaced with an empty one, so showList always receives a
                // list and page 1 is still cleared on an empty result.
                if (data.list == null) {
                    data.list = new ArrayList<>();
                }
                // getListSuccess must run before showList: on page 1 it clears the fragment's
                // data, and calling it afterwards would wipe the rows just added.
                mView.getListSuccess();
                // The hasMore flag comes from ResponseHelper.hasMoreData on the whole pager, and
                // the fragment uses it to decide whether to advance pageIndex.
                mView.showList(data.list, ResponseHelper.hasMoreData(data));
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception exception) {
                mView.getListFailed();
                mView.showMsg("获取评价列表失败");
            }
        }));
    }

    //获取公告列表
    private void getAnnList(Map<String, String> map) {
        addDisposable(commonModel.getAnnList(map, new HttpResultSubscriber<Pager<AnnAdapter.AnnItemData>>() {
            @Override
            public void onSuccess(Pager<AnnAdapter.AnnItemData> data) {
                if (data.list == null) {
                    data.list = new ArrayList<>();
                }
                mView.getListSuccess();
                mView.showList(data.list, ResponseHelper.hasMoreData(data));
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception exception) {
                mView.getListFailed();
                mView.showMsg("获取公告列表失败");
            }
        }));
    }

    //获取法规政策列表
    private void getPolicyList(Map<String, String> map) {
        addDisposable(commonModel.getPolicyList(map, new HttpResultSubscriber<Pager<PolicyAdapter.ItemData>>() {
            @Override
            public void onSuccess(Pager<PolicyAdapter.ItemData> data) {
                if (data.list == null) {
                    data.list = new ArrayList<>();
                }
                mView.getListSuccess();
                mView.showList(data.list, ResponseHelper.hasMoreData(data));
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception exception) {
                mView.getListFailed();
                mView.showMsg("获取政策法规列表失败");
            }
        }));
    }

    //获取新闻列表
    private void getNewsList(Map<String, String> map) {
        addDisposable(commonModel.getNewsList(map, new HttpResultSubscriber<Pager<NewsAdapter.NewsItemData>>() {
            @Override
            public void onSuccess(Pager<NewsAdapter.NewsItemData> data) {
                if (data.list == null) {
                    data.list = new ArrayList<>();
                }
                mView.getListSuccess();
                mView.showList(data.list, ResponseHelper.hasMoreData(data));
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception exception) {
                mView.getListFailed();
                mView.showMsg("获取新闻列表失败");
            }
        }));
    }

    /**
     * Favourites get the same conversion as the stadium list, but the flag is always true and does
     * not depend on coordinates.
     */
    private void getCollectedStadiumList(Map<String, String> param) {
        addDisposable(commonModel.getCollectedStadiumList(param, new HttpResultSubscriber<Pager<StadiumItemBean>>() {
            @Override
            public void onSuccess(Pager<StadiumItemBean> data) {
                if (data.list == null) {
                    data.list = new ArrayList<>();
                }
                mView.getListSuccess();
                // A new list holds the converted view items, so the pager's beans themselves are
                // never passed to the view.
                List list = new ArrayList<>();
                for (int i = 0; i < data.list.size(); i++) {
                    list.add(HomeSportPresenter.stadiumBeanToViewData(data.list.get(i), true));
                }
                mView.showList(list, ResponseHelper.hasMoreData(data));
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception exception) {
                mView.getListFailed();
                mView.showMsg("获取场馆列表失败");
            }
        }));
    }

    //获取体育馆列表
    private void getStadiumList(Map<String, String> param) {
        addDisposable(commonModel.getStadiumList(param, new HttpResultSubscriber<Pager<StadiumItemBean>>() {
            @Override
            public void onSuccess(Pager<StadiumItemBean> data) {
                if (data.list == null) {
                    data.list = new ArrayList<>();
                }
                mView.getListSuccess();
                List list = new ArrayList<>();
                // The coordinates come from the request parameters, not the response, so they
                // reflect whatever the fragment sent.
                String lat = param.get("latitude");
                String lng = param.get("longitude");
                // The check runs once per response and the result is applied to every converted
                // item.
                boolean latLngValid = latlngValid(lat, lng);
                for (int i = 0; i < data.list.size(); i++) {
                    list.add(HomeSportPresenter.stadiumBeanToViewData(data.list.get(i), latLngValid));
                }
                mView.showList(list, ResponseHelper.hasMoreData(data));
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception exception) {
                mView.getListFailed();
                mView.showMsg("获取场馆列表失败");
            }
        }));
    }

    /**
     * Returns false for a null, unparseable or too-small coordinate, and true only when both
     * strings parse and each is at least 0.01.
     */
    private boolean latlngValid(String lat, String lng) {
        if (lat == null || lng == null) {
            return false;
        }
        try {
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lng);
            // Any value below 0.01 fails, including negatives; for example, lat "30.5" and lng "0"
            // returns false.
            if (latitude < 0.01 || longitude < 0.01) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
