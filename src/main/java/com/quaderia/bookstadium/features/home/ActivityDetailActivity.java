/*
 * Shows the detail of an event or an activity as a vertical list of text items. startActDetail
 * passes the id and the type as extras. initViews sets up the list and the back button. initData
 * then reads the extras, picks the title by type and asks the presenter for data. The presenter
 * answers through showDetailData, which refills the list the adapter already holds. initData uses
 * binding, so it depends on initViews having run first.
 */
package com.quaderia.bookstadium.features.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ActivityActivityDetailBinding;
import com.quaderia.bookstadium.features.home.adapter.ActivityDetailAdapter;
import com.quaderia.bookstadium.features.home.contract.ActivityDetailContract;
import com.quaderia.bookstadium.features.home.presenter.ActivityDetailPresenter;
import com.quaderia.bookstadium.utils.MBundle;
import com.quaderia.bookstadium.widget.RecyclerDivider;
import com.quaderia.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事和活动详情
 */
public class ActivityDetailActivity extends BaseActivity<ActivityDetailPresenter> implements ActivityDetailContract.ActivityDetailView {
    /**
     * The two type values that initData compares; the type is also passed unchanged to the
     * presenter.
     */
    public static final String TYPE_EVENT = "match_event";
    public static final String TYPE_ACT = "activity";

    private ActivityActivityDetailBinding binding;
    private ActivityDetailAdapter activityDetailAdapter;
    private String actId;
    private String type;
    /**
     * The adapter is built on this same list object, so updates mutate it in place rather than
     * replace it.
     */
    private List<ActivityDetailAdapter.ActDetailText> detailTextList = new ArrayList<>();

    public static void startActDetail(BaseActivity context,String actId,String type) {
        context.startAct(ActivityDetailActivity.class,MBundle.getInstance()
                .put("actId",actId)
                .put("type",type)
                .genBundle());
    }

    @Override
    protected ActivityDetailPresenter initPresenter() {
        return new ActivityDetailPresenter();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        binding = getDataBinding();
        activityDetailAdapter = new ActivityDetailAdapter(detailTextList,this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds a vertical divider between items in the bg_gray colour.
        binding.recyclerView.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.VERTICAL, 5, getResources().getColor(R.color.bg_gray)));
        binding.recyclerView.setAdapter(activityDetailAdapter);

        binding.topBar.setOnLeftClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        // Both values come from the extras that startActDetail put under the keys "actId" and
        // "type".
        actId = getExtraBundle().getString("actId");
        type = getExtraBundle().getString("type");
        // Any type other than the two constants leaves the layout's own title, but it is still
        // sent to the presenter.
        if (TYPE_EVENT.equals(type)) {
            binding.topBar.setCenterText("赛事详情");

        } else if(TYPE_ACT.equals(type)) {
            binding.topBar.setCenterText("活动详情");
        }
        mPresenter.getActivityDetail(actId,type);
    }

    @Override
    public void showImgs(List<String> imgList) {

    }

    @Override
    public void showDetailData(List<ActivityDetailAdapter.ActDetailText> datalist) {
        // Clearing and refilling the shared list keeps the adapter's reference valid;
        // notifyDataSetChanged then redraws every row.
        detailTextList.clear();
        detailTextList.addAll(datalist);
        activityDetailAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_activity_detail;
    }
}
