/*
 * Stadium map contract: the presenter fetches per-city stadium counts across the country, the
 * areas of a city, and the stadiums in a city filtered by area code and name. The view gets each
 * result, and a showPopup flag sits on both the count request and its callback.
 */
package com.quaderia.bookstadium.features.home.contract;

import com.quaderia.bookstadium.features.home.bean.remotebean.CityStadiumCountInfo;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumItemBean;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.common.base.BaseView;

import java.util.List;

public interface StadiumMapContract {
    interface StadiumMapView extends BaseView {
        void onGetAreaList(List<DialogUtils.SheetData> datas);

        //city的数量
        void onGotAllStadiumInfo(List<CityStadiumCountInfo> infos, boolean showPopup);

        //city里面的 场馆
        void onGotStadiumsInCity(List<StadiumItemBean> result);
    }

    interface IStadiumMapPresenter {
        //获取全国场馆的个数（及其他的信息，见实体类）
        void getAllStadiumInfo(boolean showPopup);

        void getAreaList(String cityCode);

        void getStadiumsInTheCity(String cityCode, String areaCode, String stadiumName);
    }
}
