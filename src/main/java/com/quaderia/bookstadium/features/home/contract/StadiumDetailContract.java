/*
 * Stadium detail contract. The presenter loads the detail for a stadium, a user and the caller's
 * coordinates, pages through ratings, toggles collection, places a phone call, and loads
 * activities, news and info text. The view takes the detail both whole, via setDetailData, and in
 * separate show calls for the name, map point, address and distance, mark and lowest price, hours
 * and offer tip, images and sport types. It also has success and failure hooks for the detail and
 * for ratings.
 */
package com.quaderia.bookstadium.features.home.contract;

import com.quaderia.bookstadium.features.home.adapter.MarkAdapter;
import com.quaderia.bookstadium.features.home.adapter.SportTypeAdapter;
import com.quaderia.bookstadium.features.home.bean.remotebean.ActivityBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumDetailBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumNewsBean;
import com.quaderia.common.base.BaseView;

import java.util.List;

public interface StadiumDetailContract {

    interface StadiumDetailView extends BaseView {
        void setDetailData(StadiumDetailBean data);

        void showStadiumName(String name);

        void showStadiumMapLocation(double latitude, double longitude);

        /**
         * Distance reaches the view as text, unlike the numeric coordinates given to
         * showStadiumMapLocation.
         */
        void showAddressAndDistance(String name, String distance);

        void showMarkAndLowPrice(double mark, double price);

        void showOpenTimeAndBenefitTip(String openTime, String benefitTip);

        void showStadiumImages(List<String> images);

        void showSportType(List<SportTypeAdapter.SportTypeData> types);

        void showInfoDetail(String content, String title);

        void showMarkList(List<MarkAdapter.MarkItemData> marks, boolean hasMore);

        void changeCollectImageState(boolean collected);

        void onGetMarkListSuccess();

        void onGetMarkListFailed();

        void onGetDetailSuccess();

        void onGetDetailFailed();

        void onGotActivityList(List<ActivityBean> activityBeens);

        void onGotNewsList(List<StadiumNewsBean> newsBeens);
    }

    interface StadiumDetailPresenter {

        void getStadiumDetail(String stadiumId, String userId, double latitude, double longitude);

        void callStadium(String phone);

        void getInfoDetail(String id, String title);

        void getMarkList(String stadiumId, int page);

        void collect(String stadiumId, String userId, boolean isCollect);

        void getActivityList(String stadiumId);

        void getNewsList(String stadiumId);
    }

}
