/*
 * Supplies pickers for a stadium list screen: areas from CommonModel and per-city sport types from
 * HomeSportModel, each turned from a server Pager into DialogUtils.SheetData options. Both methods
 * show loading before the request and hide it in both callbacks. The showResult, isCity and
 * showSelect flags are never read here; they are passed back to the view unchanged with the
 * options.
 */
package com.quaderia.bookstadium.features.home.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quaderia.bookstadium.features.home.bean.remotebean.CityBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.SportTypeBean;
import com.quaderia.bookstadium.features.home.contract.StadiumListContract;
import com.quaderia.bookstadium.model.CommonModel;
import com.quaderia.bookstadium.model.HomeSportModel;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.common.base.BasePresenter;
import com.quaderia.common.net.HttpError;
import com.quaderia.common.net.HttpResultSubscriber;
import com.quaderia.common.net.Pager;
import com.quaderia.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StadiumListPresenter extends BasePresenter<StadiumListContract.StadiumListView> implements StadiumListContract.StadiumListPresenter {
    private HomeSportModel sportModel;
    private CommonModel commonModel;

    public StadiumListPresenter() {
        sportModel = getModel(HomeSportModel.class);
        commonModel = getModel(CommonModel.class);
    }

    @Override
    public void getAreaList(String code, boolean showResult, boolean isCity) {
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        // An empty or null code leaves the parameter out entirely rather than sending a blank
        // value.
        if (!TextUtils.isEmpty(code))
            params.put("code", code);

        // Only the first page of up to 100 areas is fetched.
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        addDisposable(commonModel.getAreaList(params, new HttpResultSubscriber<Pager<CityBean>>() {
            @Override
            public void onSuccess(Pager<CityBean> pager) {
                mView.hideLoading();
                if (pager.list == null) {
                    // With a null list no options are built, yet onGetAreaList is still called
                    // with an empty list.
                    pager.list = new ArrayList<>();
                }
                if (TextUtils.isEmpty(code)) {
                    StringUtil.GSON.toJson(pager.list);
                }
                List<DialogUtils.SheetData> options = new ArrayList<>();
                for (int i = 0; i < pager.list.size(); i++) {
                    CityBean cityBean = pager.list.get(i);
                    // Each area option keeps its name, id and code together.
                    options.add(new DialogUtils.SheetData(cityBean.getName(), cityBean.getId(), cityBean.getCode()));
                }
                mView.onGetAreaList(options, showResult, isCity);
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getTheCitySportTypes(final String code, final boolean showSelect) {
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        // code is sent unconditionally here, even when empty, unlike in getAreaList.
        params.put("code", code);
        addDisposable(sportModel.getSportTypes(params, new HttpResultSubscriber<Pager<SportTypeBean>>() {
            @Override
            public void onSuccess(Pager<SportTypeBean> pager) {
                mView.hideLoading();
                // A null list becomes empty, leaving only the "全部" entry.
                List<SportTypeBean> sportTypes = pager.list == null ? new ArrayList<>() : pager.list;

                // Sorting is ascending by sortIndex, and Collections.sort is stable, so ties keep
                // the server's order.
                Collections.sort(sportTypes, (lhs, rhs) -> lhs.getSortIndex() - rhs.getSortIndex());

                List<DialogUtils.SheetData> list = new ArrayList<>();
                // This leading entry has an empty id and sits at index 0, so sport type i lands at
                // index i + 1; two types give three options.
                list.add(new DialogUtils.SheetData("全部", ""));
                for (int i = 0; i < sportTypes.size(); i++) {
                    // Sport type options carry only a name and id, with no code.
                    list.add(new DialogUtils.SheetData(sportTypes.get(i).getTypeName(), sportTypes.get(i).getId()));
                }
                // showSelect comes back unchanged; a failure only hides loading and delivers no
                // list.
                mView.onGetSportTypeList(list, showSelect);
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                mView.hideLoading();
            }
        }));
    }
}
