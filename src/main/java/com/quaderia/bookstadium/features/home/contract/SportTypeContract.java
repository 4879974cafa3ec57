/*
 * Contract in which the presenter requests ground info for a stadium and sport type, and the view
 * receives a GroundInfoBean list.
 */
package com.quaderia.bookstadium.features.home.contract;

import com.quaderia.bookstadium.features.home.bean.remotebean.GroundInfoBean;
import com.quaderia.common.base.BaseView;

import java.util.List;

public interface SportTypeContract {
    interface SportTypeView extends BaseView {

        void showGroundInfoList(List<GroundInfoBean> list);
    }

    interface SportTypePresenter {
        void getGroundInfo(String stadiumId, String typeId);
    }
}
