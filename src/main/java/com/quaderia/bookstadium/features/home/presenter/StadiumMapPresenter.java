/*
 * Map screen data: city stadium counts from HomeSportModel, plus stadium lists and area options
 * from CommonModel. Every request fetches a single first page of up to 200 entries and registers
 * its subscription through addDisposable. Null server lists are replaced with empty ones before
 * reaching the view, so the view always receives a list. Loading is shown before each request and
 * hidden in both callbacks.
 */
package com.quaderia.bookstadium.features.home.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quaderia.bookstadium.features.home.bean.remotebean.CityBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.CityStadiumCountInfo;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumItemBean;
import com.quaderia.bookstadium.features.home.contract.StadiumMapContract;
import com.quaderia.bookstadium.model.CommonModel;
import com.quaderia.bookstadium.model.HomeSportModel;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.common.base.BasePresenter;
import com.quaderia.common.net.HttpError;
import com.quaderia.common.net.HttpResultSubscriber;
import com.quaderia.common.net.Pager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StadiumMapPresenter extends BasePresenter<StadiumMapContract.StadiumMapView> implements StadiumMapContract.IStadiumMapPresenter {
    /**
     * City stadium counts come from sportModel; stadium lists and area lists come from
     * commonModel.
     */
    private HomeSportModel sportModel;
    private CommonModel commonModel;

    public StadiumMapPresenter() {
        sportModel = getModel(HomeSportModel.class);
        commonModel = getModel(CommonModel.class);
    }

    @Override
    public void getAllStadiumInfo(boolean showPopup) {
        mView.showLoading();
        final Map<String, String> params = new HashMap<>();
        // No city or keyword filter is sent, so this asks for counts across all entries on the
        // first page.
        params.put("pageNo", "1");
        params.put("pageSize", "200");
        addDisposable(sportModel.getCityStadiumCount(params, new HttpResultSubscriber<Pager<CityStadiumCountInfo>>() {
            @Override
            public void onSuccess(Pager<CityStadiumCountInfo> pager) {
                mView.hideLoading();
                if (pager.list == null)
                    pager.list = new ArrayList<>();

                // showPopup is passed back unchanged and is never read here.
                mView.onGotAllStadiumInfo(pager.list, showPopup);
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getStadiumsInTheCity(String cCode, String aCode, String queryText) {
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "200");
        // Only non-empty filters are sent: with cCode "310", aCode "" and queryText null the map
        // holds pageNo, pageSize and cCode alone.
        if (!TextUtils.isEmpty(cCode))
            params.put("cCode", cCode);
        if (!TextUtils.isEmpty(aCode))
            params.put("aCode", aCode);
        if (!TextUtils.isEmpty(queryText))
            params.put("keyword", queryText);

        addDisposable(commonModel.getStadiumList(params, new HttpResultSubscriber<Pager<StadiumItemBean>>() {
            @Override
            public void onSuccess(Pager<StadiumItemBean> pager) {
                if (pager.list == null) {
                    pager.list = new ArrayList<>();
                }
                mView.hideLoading();
                mView.onGotStadiumsInCity(pager.list);
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                // The only failure path in this file that shows a message; it is shown before
                // loading is hidden.
                mView.showMsg("获取场馆列表失败");
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getAreaList(String code) {
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        // An empty or null code omits the parameter, the same rule as the filters in
        // getStadiumsInTheCity.
        if (!TextUtils.isEmpty(code))
            params.put("code", code);
        params.put("pageNo", "1");
        params.put("pageSize", "200");
        addDisposable(commonModel.getAreaList(params, new HttpResultSubscriber<Pager<CityBean>>() {
            @Override
            public void onSuccess(Pager<CityBean> pager) {
                mView.hideLoading();
                if (pager.list == null) {
                    pager.list = new ArrayList<>();
                }

                List<DialogUtils.SheetData> options = new ArrayList<>();
                for (int i = 0; i < pager.list.size(); i++) {
                    CityBean cityBean = pager.list.get(i);
                    // Each area option keeps its name, id and code together.
                    options.add(new DialogUtils.SheetData(cityBean.getName(), cityBean.getId(), cityBean.getCode()));
                }
                // Unlike the list screen's area request, no flags travel with the result; the view
                // receives the options alone.
                mView.onGetAreaList(options);
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                mView.hideLoading();
            }
        }));
    }
}
