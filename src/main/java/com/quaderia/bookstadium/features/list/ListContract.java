/*
 * Defines the view and presenter pair for paged lists: the presenter fetches a list by tag, or
 * detail text by id, and reports back through the view's success, failure, list and detail
 * callbacks.
 */
package com.quaderia.bookstadium.features.list;

import com.quaderia.common.base.BaseView;

import java.util.List;
import java.util.Map;

public interface ListContract {

    interface ListDataView extends BaseView {
        void showList(List data, boolean hasMore);
        void getListSuccess();
        void getListFailed();
        void showInfoDetail(String content, String title);
    }

    interface ListDataPresenter {
        void getListData(String tag, Map<String, String> map);
        void getInfoDetail(String id, String title);
        void getPolicyDetail(String id, String title);
    }

}
