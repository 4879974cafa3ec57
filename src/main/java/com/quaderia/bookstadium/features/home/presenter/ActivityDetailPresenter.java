/*
 * Loads one activity or match record by id and turns it into the ordered text rows that the detail
 * view lists. The first row is the title with a type label, then time, participant count, owner
 * unit and detail rows chosen by the type argument, then three unit rows. A single subscription
 * field keeps a second load from starting while one is running.
 */
package com.quaderia.bookstadium.features.home.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quaderia.bookstadium.features.home.adapter.ActivityDetailAdapter;
import com.quaderia.bookstadium.features.home.bean.remotebean.ActivityBean;
import com.quaderia.bookstadium.features.home.contract.ActivityDetailContract;
import com.quaderia.bookstadium.model.CommonModel;
import com.quaderia.common.base.BasePresenter;
import com.quaderia.common.net.HttpError;
import com.quaderia.common.net.HttpResultSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityDetailPresenter extends BasePresenter<ActivityDetailContract.ActivityDetailView>
        implements ActivityDetailContract.IActivityPresenter {

    /**
     * Subscription of the current detail request; it is checked before each new request and
     * registered with addDisposable.
     */
    private Disposable getActDetailDisposable;
    private CommonModel commonModel = getModel(CommonModel.class);

    @Override
    public void getActivityDetail(String id, final String type) {
        // A call made while the last request is neither null nor disposed, per isNullOrDisposed,
        // does nothing, so repeated calls during a load start no second request.
        if(isNullOrDisposed(getActDetailDisposable)) {
            mView.showLoading();

            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            // Only the id is sent; the type argument stays local and picks which block of rows the
            // callback builds.
            getActDetailDisposable = commonModel.getActivityDetail(params,
                    new HttpResultSubscriber<ActivityBean>() {
                @Override
                public void onSuccess(ActivityBean actBean) {
                    mView.hideLoading();
                    if (actBean != null) {
                        List<ActivityDetailAdapter.ActDetailText> list = new ArrayList<>();
                        // The first row pairs the title with the label for the bean's own type
                        // code, which is separate from the type argument.
                        list.add(new ActivityDetailAdapter.ActDetailText(actBean.getTitle(), getTypeName(actBean.getType())));

                        // "activity" and "match_event" each add four rows under their own labels;
                        // any other type adds none, which leaves only the title row and the three
                        // unit rows.
                        if("activity".equals(type)) {
                            list.add(new ActivityDetailAdapter.ActDetailText("活动时间：" + actBean.getTime()));
                            list.add(new ActivityDetailAdapter.ActDetailText("活动参加人数：" + actBean.getJoinPersons()));
                            list.add(new ActivityDetailAdapter.ActDetailText("归属单位：" + actBean.getOfficeName()));
                            // A null or empty detail is shown as "暂无".
                            String detail = TextUtils.isEmpty(actBean.getDetail()) ? "暂无" : actBean.getDetail();
                            list.add(new ActivityDetailAdapter.ActDetailText("活动详情", detail));
                        } else if("match_event".equals(type)) {
                            list.add(new ActivityDetailAdapter.ActDetailText("比赛时间：" + actBean.getTime()));
                            list.add(new ActivityDetailAdapter.ActDetailText("比赛参加人数：" + actBean.getJoinPersons()));
                            list.add(new ActivityDetailAdapter.ActDetailText("归属单位：" + actBean.getOfficeName()));
                            String detail = TextUtils.isEmpty(actBean.getDetail()) ? "暂无" : actBean.getDetail();
                            list.add(new ActivityDetailAdapter.ActDetailText("比赛详情", detail));
                        }

                        // These three unit rows are appended for every type.
                        list.add(new ActivityDetailAdapter.ActDetailText("主办单位：" + actBean.getHostUnit()));
                        list.add(new ActivityDetailAdapter.ActDetailText("协办单位：" + actBean.getJoinUnit()));
                        list.add(new ActivityDetailAdapter.ActDetailText("指导单位：" + actBean.getCoachUnit()));

                        mView.showDetailData(list);
                    } else {
                        // A null bean gets the same message as a network failure.
                        mView.showMsg("请求活动数据失败");
                    }
                }

                @Override
                public void onFailure(HttpError error, @NonNull Exception e) {
                    // Loading is hidden on failure too, or the indicator would stay up.
                    mView.hideLoading();
                    mView.showMsg("请求活动数据失败");
                }
            });

            addDisposable(getActDetailDisposable);
        }

    }

    /**
     * Maps the bean's type code to a label: "1", "2" and "3" have their own labels, for example
     * "2" gives "其他活动", and any other code gives "未知类型".
     */
    private String getTypeName(String type) {
        String typeName;
        switch (type) {
            case "1":
                typeName = "体育赛事活动";
                break;
            case "2":
                typeName = "其他活动";
                break;
            case "3":
                typeName = "群众体育活动";
                break;
            default:
                typeName = "未知类型";
                break;
        }
        return typeName;
    }

}
