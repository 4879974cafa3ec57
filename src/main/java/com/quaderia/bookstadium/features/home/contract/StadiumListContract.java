package com.quaderia.bookstadium.features.home.contract;

import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.common.base.BaseView;

import java.util.List;

public interface StadiumListContract {
    interface StadiumListView extends BaseView{
        /**
         * isTheSizeZero and gotAll share their names with the getAreaList parameters, so keep both
         * signatures in step.
         */
        void onGetAreaList(List<DialogUtils.SheetData> areas, boolean isTheSizeZero, boolean gotAll);

        void onGetSportTypeList(List<DialogUtils.SheetData> types, boolean isTheSizeZero);
    }

    interface StadiumListPresenter{
        void getAreaList(String cityCode, boolean isTheSizeZero, boolean gotAll);
        void getTheCitySportTypes(String cityCode, boolean all);
    }
}
