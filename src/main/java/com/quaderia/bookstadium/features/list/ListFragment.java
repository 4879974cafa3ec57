/*
 * Shows one paged list chosen by a tag argument, builds the matching adapter and click handling,
 * and loads pages through ListDataPresenter. Paging state is pageIndex plus dataList, which the
 * adapter shares. Page 1 is requested on initial load, pull-to-refresh, parameter changes or a
 * location fix, while load-more repeats getData with the current pageIndex. getListSuccess clears
 * dataList on page 1 before showList appends, and showList advances pageIndex only when more data
 * is reported.
 */
package com.quaderia.bookstadium.features.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ListLayoutBinding;
import com.quaderia.bookstadium.features.common.WebUrlBrowserActivity;
import com.quaderia.bookstadium.features.home.adapter.AnnAdapter;
import com.quaderia.bookstadium.features.home.adapter.MyMarkAdapter;
import com.quaderia.bookstadium.features.home.adapter.NewsAdapter;
import com.quaderia.bookstadium.features.home.adapter.PolicyAdapter;
import com.quaderia.bookstadium.features.home.adapter.StadiumAdapter;
import com.quaderia.bookstadium.features.stadiums.StadiumDetailActivity;
import com.quaderia.bookstadium.features.user.UserManager;
import com.quaderia.bookstadium.utils.LocationUtil;
import com.quaderia.bookstadium.widget.RecyclerDivider;
import com.quaderia.common.base.BaseActivity;
import com.quaderia.common.base.BaseAdapter;
import com.quaderia.common.base.BaseFragment;
import com.quaderia.common.util.SizeUtil;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListFragment extends BaseFragment<ListDataPresenter> implements ListContract.ListDataView, BaseAdapter.LoadMoreListener, QMUIPullRefreshLayout.OnPullListener, LocationUtil.OnGetMyLocationListener {

    /**
     * The single-argument form always asks for loading in initData.
     */
    public static ListFragment getInstance(String tag) {
        return getInstance(tag, true);
    }

    /**
     * Passing initLoadData false skips the load in initData and the reload after a location fix;
     * lazyLoadData and refresh still load.
     */
    public static ListFragment getInstance(String tag, boolean initLoadData) {
        ListFragment fragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putBoolean("initLoadData", initLoadData);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String tag = ListDataPresenter.TAG_STADIUM_LIST;
    private ListLayoutBinding binding;
    private ListDataAdapter adapter;
    private Map<String, String> params;

    /**
     * This same list instance is handed to the adapter, so it must be mutated in place and never
     * reassigned.
     */
    private List dataList = new ArrayList();
    /**
     * pageIndex is the next page to request, starting from 1.
     */
    private int pageIndex = 1;
    private boolean needLoadData = true;
    /**
     * When set, onResume reloads page 1 and clears the flag.
     */
    private boolean paramChanged = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tag = getArguments().getString("tag");
        // The intent's tag is the only source of the tag; the field default is overwritten here.
        needLoadData = getArguments().getBoolean("initLoadData");
        binding = getDataBinding();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // The order tags create no adapter, so the recycler view is left without one.
        switch (tag) {
            case ListDataPresenter.TAG_STADIUM_LIST:
            case ListDataPresenter.TAG_COLLECTED_STADIUM_LIST:
                adapter = new StadiumAdapter(mContext, dataList, tag);
                adapter.setOnClickListener((v, obj) -> {
                    StadiumDetailActivity.startSelf((BaseActivity) mContext, ((StadiumAdapter.StadiumItemData) obj).getStadiumId());
                });
                break;
            case ListDataPresenter.TAG_ORDER_LIST_PENDINGPAY:
                break;
            case ListDataPresenter.TAG_ORDER_LIST_ALL:
                break;
            case ListDataPresenter.TAG_ORDER_LIST_DONE:
                break;
            case ListDataPresenter.TAG_INFORMATION_LIST_NEWS:
                adapter = new NewsAdapter(mContext, dataList);
                binding.recyclerView.addItemDecoration(new RecyclerDivider(mContext, LinearLayoutManager.VERTICAL, (int) SizeUtil.dp2px(1), getResources().getColor(R.color.bg_gray)));
                adapter.setOnClickListener((v, obj) -> {
                    mPresenter.getInfoDetail(((NewsAdapter.NewsItemData) obj).getId(), ((NewsAdapter.NewsItemData) obj).getTitle());
                });
                break;
            case ListDataPresenter.TAG_INFORMATION_LIST_ANN:
                adapter = new AnnAdapter(mContext, dataList);
                binding.recyclerView.addItemDecoration(new RecyclerDivider(mContext, LinearLayoutManager.VERTICAL, (int) SizeUtil.dp2px(1), getResources().getColor(R.color.bg_gray)));
                adapter.setOnClickListener((v, obj) -> {
                    mPresenter.getInfoDetail(((AnnAdapter.AnnItemData) obj).getId(), ((AnnAdapter.AnnItemData) obj).getTitle());
                });
                break;
            case ListDataPresenter.TAG_INFORMATION_LIST_LAW:
                adapter = new PolicyAdapter(mContext, dataList);
                binding.recyclerView.addItemDecoration(new RecyclerDivider(mContext, LinearLayoutManager.VERTICAL, (int) SizeUtil.dp2px(1), getResources().getColor(R.color.bg_gray)));
                adapter.setOnClickListener((v, obj) -> {
                    mPresenter.getPolicyDetail(((PolicyAdapter.ItemData) obj).getId(), ((PolicyAdapter.ItemData) obj).getTitle());
                });
                break;
            case ListDataPresenter.TAG_MARK_LIST:
                adapter = new MyMarkAdapter(mContext, dataList);
                break;
            case ListDataPresenter.TAG_ORDER_LIST_PAID:
                break;


        }

        // Load-more and the adapter are wired only when a case above created one.
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
            adapter.setLoadMoreListener(this, binding.recyclerView);
            binding.recyclerView.setAdapter(adapter);
        }
        // Pull events come back through onRefresh, which restarts at page 1.
        binding.dataLayout.setOnPullListener(this);
    }

    @Override
    protected ListDataPresenter initPresenter() {
        return new ListDataPresenter();
    }

    @Override
    protected void initData() {
        if (needLoadData) {
            getFirstPageData();
        }
    }

    @Override
    protected void lazyLoadData() {
        getFirstPageData();
    }

    private void getFirstPageData() {
        // For the stadium list, a location lookup may start, but the page request below is still
        // sent at once without waiting for it.
        if (tag.equals(ListDataPresenter.TAG_STADIUM_LIST)) {
            checkLatLng();
        }
        // Resetting pageIndex to 1 makes getListSuccess clear the old rows and finish the refresh
        // when the response arrives.
        pageIndex = 1;
        getData();
    }

    private boolean checkLatLng() {
        // A lookup starts only when both cached coordinates are below 0.01, and its result arrives
        // in onGetLatLng.
        if (LocationUtil.cacheLat < 0.01 && LocationUtil.cacheLng < 0.01) {
            LocationUtil.getMyLocation(this, this);
            return true;
        }
        return false;
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageIndex);
        // Page size is fixed at 10 unless params overrides it.
        map.put("pageSize", "10");
        switch (tag) {
            case ListDataPresenter.TAG_STADIUM_LIST:
                break;
            case ListDataPresenter.TAG_INFORMATION_LIST_NEWS:
                map.put("type", "0");
                break;
            case ListDataPresenter.TAG_INFORMATION_LIST_ANN:
                map.put("type", "1");
                break;
            case ListDataPresenter.TAG_INFORMATION_LIST_LAW:
                break;
            case ListDataPresenter.TAG_MARK_LIST:
            case ListDataPresenter.TAG_COLLECTED_STADIUM_LIST:
                map.put("userId", UserManager.getInstance().getUserId());
                break;

        }
        // Params are merged last, so they override the defaults; for example, a params "pageSize"
        // of "20" replaces "10".
        if (params != null) {
            map.putAll(params);
        }
        mPresenter.getListData(tag, map);
    }

    @Override
    public void loadMore(BaseAdapter adapter) {
        getData();
    }


    @Override
    public void onRefresh() {
        getFirstPageData();
    }


    @Override
    public void showList(List list, boolean hasMore) {
        // Rows are appended; any clearing for page 1 has already happened in getListSuccess.
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        // For example, page 1 with more data moves pageIndex to 2, so the next load-more sends
        // pageNo 2; with no more data, pageIndex stays and load-more ends.
        if (hasMore) {
            pageIndex++;
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void getListSuccess() {
        // Page 1 means a first load or refresh, so old rows go and the pull indicator stops; a
        // later page only completes load-more.
        if (pageIndex == 1) {
            dataList.clear();
            binding.dataLayout.finishRefresh();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void getListFailed() {
        // On failure nothing is cleared: page 1 stops the refresh indicator, and later pages mark
        // load-more as failed.
        if (pageIndex == 1) {
            binding.dataLayout.finishRefresh();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.list_layout;
    }

    @Override
    public void showInfoDetail(String content, String title) {
        // The detail string is passed as content with an empty first argument and the item's
        // title.
        WebUrlBrowserActivity.Companion.start(this, "", title, content);
    }

    /**
     * 不会触发数据请求。当paramsChanged标识参数有变化，在 onResume 里会自动getFirstPage
     */
    public void setParamsWithoutRequest(Map<String, String> params) {
        setParamsWithoutRequest(params, true);
    }

    /**
     * The map is stored by reference, so onGetLatLng later writes coordinates into the caller's
     * map.
     */
    public void setParamsWithoutRequest(Map<String, String> params, boolean paramsChanged) {
        this.params = params;
        this.paramChanged = paramsChanged;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so a parameter change triggers at most one reload
        // per resume.
        if (paramChanged) {
            paramChanged = false;
            getFirstPageData();
        }
    }

    /**
     * 会触发请求。
     */
    public void setParams(Map<String, String> params) {
        // Unlike setParamsWithoutRequest, this loads page 1 at once and leaves paramChanged
        // unchanged.
        this.params = params;
        getFirstPageData();
    }

    @Override
    public void onMoveRefreshView(int top) {

    }

    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onGetLatLng(double lat, double lng, String myAddress) {
        // Without params, a location fix is ignored.
        if (params != null){
            // Coordinates are written only into keys the caller already put in params, so no
            // latitude or longitude key is added here.
            if (params.containsKey("latitude")) {
                params.put("latitude", lat + "");
            }
            if (params.containsKey("longitude")) {
                params.put("longitude", lng + "");
            }
            // The reload follows the same initLoadData setting as the first load.
            if (needLoadData) {
                getFirstPageData();
            }
        }

    }


}
