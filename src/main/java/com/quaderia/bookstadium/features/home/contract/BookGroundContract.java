/*
 * Booking grid contract: the presenter fetches the bookable dates for a stadium and sport type,
 * then the ground grid for one date and user. The view receives the dates, the grid pieces and a
 * has-data or no-data signal.
 */
package com.quaderia.bookstadium.features.home.contract;

import com.quaderia.bookstadium.features.home.adapter.DateAdapter;
import com.quaderia.bookstadium.features.home.bean.Cell;
import com.quaderia.bookstadium.features.home.bean.ColTitle;
import com.quaderia.bookstadium.features.home.bean.RowTitle;
import com.quaderia.common.base.BaseView;

import java.util.List;

public interface BookGroundContract {

    interface BookGroundView extends BaseView{
        /**
         * As BookGroundPresenter fills them, cellList is indexed by time slot, then by ground, and
         * orderList holds the cells whose status was 2.
         */
        void showGroundDetailList(List<RowTitle> rowList, List<ColTitle> colList, List<List<Cell>> cellList,
                                  List<Cell> orderList);

        void showDateList(List<DateAdapter.DateItemData> lists);

        void onHasDetailData();

        void onHasNotDetailData();
    }

    interface BookGroundPresenter{
        void getGroundDetailList(String stadiumId, String typeId, String date, String userId);

        void getDateList(String stadiumId, String typeId);
    }

}
