/*
 * Fetches per-ground rest counts for one stadium and sport type through
 * CommonModel.getGroundRestCount. The returned list goes to SportTypeContract.SportTypeView.
 */
package com.quaderia.bookstadium.features.home.presenter;

import android.support.annotation.NonNull;

import com.quaderia.bookstadium.features.home.bean.remotebean.GroundInfoBean;
import com.quaderia.bookstadium.features.home.contract.SportTypeContract;
import com.quaderia.bookstadium.model.CommonModel;
import com.quaderia.common.base.BasePresenter;
import com.quaderia.common.net.HttpError;
import com.quaderia.common.net.HttpResultSubscriber;
import com.quaderia.common.net.Pager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SportTypePresenter extends BasePresenter<SportTypeContract.SportTypeView> implements SportTypeContract.SportTypePresenter {

    private CommonModel commonModel = getModel(CommonModel.class);

    @Override
    public void getGroundInfo(String stadiumId, String typeId) {
        mView.showLoading();

        Map<String,String> map = new HashMap<>();
        // Both ids go into the map exactly as passed, including empty strings.
        map.put("typeId", typeId);
        map.put("stadiumId", stadiumId);

        Disposable disposable = commonModel.getGroundRestCount(map, new HttpResultSubscriber<Pager<GroundInfoBean>>() {
            @Override
            public void onSuccess(Pager<GroundInfoBean> groundInfoBeanPager) {
                mView.hideLoading();
                // A null list is replaced with an empty one, so on success showGroundInfoList
                // always receives a list.
                if (groundInfoBeanPager.list == null) {
                    groundInfoBeanPager.list = new ArrayList<>();
                }

                mView.showGroundInfoList(groundInfoBeanPager.list);

            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                // On failure only loading is hidden; showGroundInfoList is not called.
                mView.hideLoading();
            }
        });
        addDisposable(disposable);
    }
}
