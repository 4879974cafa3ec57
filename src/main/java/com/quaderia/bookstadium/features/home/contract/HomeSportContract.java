/*
 * Home screen contract: the presenter loads sport types, hot news, a paged stadium list filtered
 * by sport type, city code and the caller's coordinates, the city list and the user's city. The
 * view receives each result along with success, failure and refresh-finished callbacks.
 */
package com.quaderia.bookstadium.features.home.contract;

import com.quaderia.bookstadium.features.home.adapter.NewsAdapter;
import com.quaderia.bookstadium.features.home.adapter.SportTypeAdapter;
import com.quaderia.bookstadium.features.home.adapter.StadiumAdapter;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.common.base.BaseView;

import java.util.List;

public interface HomeSportContract {

    interface HomeSportView extends BaseView {

        void showSportTypes(List<SportTypeAdapter.SportTypeData> types);

        void showStadiums(List<StadiumAdapter.StadiumItemData> stadiums, boolean hasMore);

        void showCityList(List<DialogUtils.SheetData> cities, boolean showDialog);

        void showCity(String city);

        void showHotNewList(List<NewsAdapter.NewsItemData> news);

        void showHotNews(NewsAdapter.NewsItemData dataSource);

        void notifyStadiumDatasetChanged();

        //隐藏刷新控件
        void refreshFinish();

        void onGetStadiumListFailed();

        void onGetStadiumListSuccess();

        void onGetHotNewsFailed();

    }

    interface HomeSportPresenter {

        void getSportTypes();

        void getHotNews();

        void getStadiumList(int page, String typeId, String cityCode, double latitude, double longitude);

        void getCityList(String parentCode, boolean showResult);

        void getMyCity();

        /**
         * Unlike the two-argument getCityList, which returns nothing, this overload hands city
         * entries straight back to the caller.
         */
        List<DialogUtils.SheetData> getCityList();
    }

}
