/*
 * Stadium detail screen logic: each request method builds a string map of parameters, hands it
 * with an HttpResultSubscriber to CommonModel, and registers the returned Disposable through
 * addDisposable, while callbacks drive mView. getStadiumDetail splits one detail bean into many
 * view calls, including image, distance, address and sport type formatting. Collecting, mark
 * paging and info detail show loading first and hide it in both callbacks. Activity and news
 * requests are also stored in fields so a repeated call is skipped while the earlier one is
 * tracked.
 */
package com.quaderia.bookstadium.features.home.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quaderia.bookstadium.config.AppConfig;
import com.quaderia.bookstadium.features.home.adapter.MarkAdapter;
import com.quaderia.bookstadium.features.home.adapter.SportTypeAdapter;
import com.quaderia.bookstadium.features.home.bean.remotebean.ActivityBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.MarkItemBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumDetailBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumNewsBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.SuccessBean;
import com.quaderia.bookstadium.features.home.contract.StadiumDetailContract;
import com.quaderia.bookstadium.model.CommonModel;
import com.quaderia.bookstadium.utils.ResponseHelper;
import com.quaderia.common.base.BasePresenter;
import com.quaderia.common.net.HttpError;
import com.quaderia.common.net.HttpResultSubscriber;
import com.quaderia.common.net.Pager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StadiumDetailPresenter extends BasePresenter<StadiumDetailContract.StadiumDetailView> implements StadiumDetailContract.StadiumDetailPresenter {
    /**
     * Shared model behind every network call here, obtained once in the constructor through
     * getModel.
     */
    private CommonModel commonModel;
    /**
     * Latest activity and news requests, kept so getActivityList and getNewsList can check
     * isNullOrDisposed before starting another.
     */
    private Disposable getActListDisposable;
    private Disposable getNewsListDisposable;

    public StadiumDetailPresenter() {
        commonModel = getModel(CommonModel.class);
    }

    @Override
    public void getStadiumDetail(String stadiumId, String userId, double lat, double lng) {
        // Both callbacks hide loading, so the indicator clears on success and on failure.
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", stadiumId);
        params.put("userId", userId);
        // Coordinates go out as Java's decimal text of the double, e.g. 31.2 becomes "31.2".
        params.put("latitude", "" + lat);
        params.put("longitude", "" + lng);

        addDisposable(commonModel.getStadiumDetail(params, new HttpResultSubscriber<StadiumDetailBean>() {
            @Override
            public void onSuccess(StadiumDetailBean detailBean) {
                mView.hideLoading();
                // onGetDetailSuccess fires even for a null body; the field-by-field display below
                // runs only when the bean is non-null.
                mView.onGetDetailSuccess();

                if (detailBean != null) {
                    mView.setDetailData(detailBean);
                    // imgUrls is pipe-separated, and split() takes a regex, so the pipe must be
                    // escaped: "a.jpg|b.jpg" becomes [a.jpg, b.jpg]. Arrays.asList returns a
                    // fixed-size list. A null value shows no images.
                    mView.showStadiumImages(detailBean.getImgUrls() == null ? new ArrayList<>() : Arrays.asList(detailBean.getImgUrls().split("\\|")));
                    mView.showStadiumName(detailBean.getStadiumName());
                    mView.showMarkAndLowPrice(detailBean.getStarNum(), detailBean.getLowestPrice());
                    mView.showOpenTimeAndBenefitTip(detailBean.getOpenPeriod(), detailBean.getBeneficialDescription());
                    String distance;
                    // Only values strictly above 1000 switch to the kilometre unit after dividing
                    // by 1000: 1500 gives "1.50千米", while exactly 1000 stays as "1000.00米".
                    if (detailBean.getDistance() > 1000) {
                        distance = String.format(Locale.getDefault(), "%.2f千米", detailBean.getDistance() / 1000);
                    } else {
                        distance = String.format(Locale.getDefault(), "%.2f米", detailBean.getDistance());
                    }
                    mView.changeCollectImageState(detailBean.isCollected());
                    // City, area and street are joined with no separator between them.
                    mView.showAddressAndDistance(detailBean.getCityName() + detailBean.getAreaName() + detailBean.getStreet(), distance);
                    mView.showStadiumMapLocation(detailBean.getAddressLat(), detailBean.getAddressLon());

                    //sport types
                    String typeIdListString = detailBean.getTypeIds();
                    // typeIds is a comma list such as "3,7"; ids are compared exactly with no
                    // trimming, so "3, 7" would not match 7.
                    if (!TextUtils.isEmpty(typeIdListString)) {
                        String[] typeIdList = typeIdListString.split(",");
                        // Matching walks the cached list from HomeSportPresenter, so matched types
                        // keep that list's order rather than the order in typeIds; a null cache
                        // matches nothing here.
                        List<SportTypeAdapter.SportTypeData> sportTypeList = HomeSportPresenter.getSpSportTypeList();
                        List<SportTypeAdapter.SportTypeData> matchedSportTypeList = new ArrayList<>();
                        if (sportTypeList != null) {
                            for (int i = 0; i < sportTypeList.size(); i++) {
                                if (hasTheString(sportTypeList.get(i).id, typeIdList)) {
                                    matchedSportTypeList.add(sportTypeList.get(i));
                                }
                            }
                        }
                        // the fitness test type is added by its fixed id
                        if (hasTheString(AppConfig.PHYSICAL_EXAMINATION_TYPE_ID, typeIdList)) {
                            // Appended after the cached matches, so this type always comes last.
                            matchedSportTypeList.add(new SportTypeAdapter.SportTypeData("体质检测", AppConfig.PHYSICAL_EXAMINATION_TYPE_ID));
                        }
                        // showSportType is not called at all when nothing matched.
                        if (!matchedSportTypeList.isEmpty())
                            mView.showSportType(matchedSportTypeList);
                    }
                }
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                // Failure only notifies the view and hides loading; no partial detail is shown.
                mView.onGetDetailFailed();
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void callStadium(String phone) {
    }

    @Override
    public void collect(String stadiumId, String userId, boolean isCollect) {
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("stadiumId", stadiumId);
        params.put("userId", userId);
        // The flag is sent as 1 or 0, and the same isCollect value picks the message and the icon
        // state below.
        params.put("isCollect", String.valueOf(isCollect ? 1 : 0));

        addDisposable(commonModel.collectStadium(params, new HttpResultSubscriber<SuccessBean>() {
            @Override
            public void onSuccess(SuccessBean successBean) {
                mView.hideLoading();
                // The collect icon changes only when the server reports success; a false flag or a
                // failed request leaves it untouched.
                if (successBean.success) {
                    mView.showMsg(isCollect ? "收藏场馆成功" : "已取消收藏");
                    mView.changeCollectImageState(isCollect);
                } else {
                    mView.showMsg("操作失败");
                }
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getMarkList(String stadiumId, int pageNo) {
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("stadiumId", stadiumId);
        params.put("pageNo", "" + pageNo);
        // Pages hold 10 marks each, and pageNo is passed through as given.
        params.put("pageSize", "10");

        addDisposable(commonModel.getMarkList(params, new HttpResultSubscriber<Pager<MarkItemBean>>() {

            @Override
            public void onSuccess(Pager<MarkItemBean> pager) {
                // A null list is replaced so the loop runs zero times and the view still receives
                // an empty page.
                if (pager.list == null) {
                    pager.list = new ArrayList<>();
                }
                List<MarkAdapter.MarkItemData> markItemDataList = new ArrayList<MarkAdapter.MarkItemData>();
                for (MarkItemBean markItemBean : pager.list) {
                    MarkAdapter.MarkItemData markItemData = new MarkAdapter.MarkItemData();
                    // A null icon URL falls back to a fixed default image, and the user's phone
                    // number is used as the display name.
                    if (markItemBean.getUser().getUserIconUrl() == null) {
                        markItemData.headerImage = "http://img1.touxiang.cn/uploads/20140228/28-085205_562.jpg";
                    } else {
                        markItemData.headerImage = markItemBean.getUser().getUserIconUrl();
                    }
                    markItemData.userName = markItemBean.getUser().getPhone();
                    markItemData.markNum = markItemBean.getStarNum();
                    markItemData.time = markItemBean.getCreateDate();
                    markItemData.markContent = markItemBean.getComment();
                    markItemDataList.add(markItemData);
                }
                // The success hook runs before the list is delivered, and loading is hidden last.
                mView.onGetMarkListSuccess();
                mView.showMarkList(markItemDataList, ResponseHelper.hasMoreData(pager));
                mView.hideLoading();
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                mView.hideLoading();
                mView.onGetMarkListFailed();
            }
        }));
    }

    @Override
    public void getActivityList(String stadiumId) {
        // A new request starts only when isNullOrDisposed accepts the stored disposable; otherwise
        // the call does nothing.
        if (isNullOrDisposed(getActListDisposable)) {
            Map<String, String> params = new HashMap<>();
            params.put("stadiumId", stadiumId);
            params.put("pageSize", "100");

            getActListDisposable = commonModel.getActivityList(params, new HttpResultSubscriber<Pager<ActivityBean>>() {

                @Override
                public void onSuccess(Pager<ActivityBean> pager) {
                    // pager.list goes straight to the view without the null-to-empty replacement
                    // used elsewhere, and a failure produces no view callback.
                    mView.onGotActivityList(pager.list);
                }

                @Override
                public void onFailure(HttpError error, @NonNull Exception e) {
                }
            });

            // The same disposable is kept in the field for the guard and registered with
            // addDisposable.
            addDisposable(getActListDisposable);
        }
    }

    @Override
    public void getNewsList(String stadiumId) {
        // Same guard as getActivityList but with its own field, so news and activity requests do
        // not block each other.
        if (isNullOrDisposed(getNewsListDisposable)) {
            Map<String, String> params = new HashMap<>();
            params.put("stadiumId", stadiumId);

            getNewsListDisposable = commonModel.getStadiumNews(params, new HttpResultSubscriber<List<StadiumNewsBean>>() {

                @Override
                public void onSuccess(List<StadiumNewsBean> list) {
                    // The list arrives unchecked and goes straight to the view; a failure leaves
                    // the view without any callback.
                    mView.onGotNewsList(list);
                }

                @Override
                public void onFailure(HttpError error, @NonNull Exception e) {
                }
            });

            addDisposable(getNewsListDisposable);
        }
    }

    @Override
    public void getInfoDetail(String id, String title) {
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The response body is a plain String; title is never sent and only travels back to
        // showInfoDetail.
        addDisposable(commonModel.getInfoDetail(params, new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String info) {
                mView.hideLoading();
                mView.showInfoDetail(info, title);
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                mView.hideLoading();
            }
        }));
    }

    /**
     * Linear scan using equals on string, so string must not be null, while null entries in list
     * simply do not match.
     */
    private boolean hasTheString(String string, String[] list) {
        for (int i = 0; i < list.length; i++) {
            if (string.equals(list[i])) {
                return true;
            }
        }
        return false;
    }
}
