/*
 * Pairs the activity detail view, which receives text rows and image URLs, with a presenter that
 * loads one record by id and type.
 */
package com.quaderia.bookstadium.features.home.contract;

import com.quaderia.bookstadium.features.home.adapter.ActivityDetailAdapter;
import com.quaderia.common.base.BaseView;

import java.util.List;

public interface ActivityDetailContract {
    interface ActivityDetailView extends BaseView {
        void showDetailData(List<ActivityDetailAdapter.ActDetailText> data);

        void showImgs(List<String> imgs);
    }

    interface IActivityPresenter {
        void getActivityDetail(String id, String type);
    }
}
