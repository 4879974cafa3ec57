/*
 * Filter contract for the stadium list: the presenter loads the areas for a city code and the
 * sport types of a city. The view receives both as sheet entries, and showResult appears on both
 * sides.
 */
package com.quaderia.bookstadium.features.home.contract;

import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.common.base.BaseView;

import java.util.List;

public interface StadiumListContract {
    interface StadiumListView extends BaseView{
        void onGetAreaList(List<DialogUtils.SheetData> areas, boolean showResult, boolean isCity);

        void onGetSportTypeList(List<DialogUtils.SheetData> types, boolean showResult);
    }

    interface StadiumListPresenter{
        void getAreaList(String cityCode, boolean showResult, boolean isCity);
        void getTheCitySportTypes(String cityCode, boolean showResult);
    }
}
