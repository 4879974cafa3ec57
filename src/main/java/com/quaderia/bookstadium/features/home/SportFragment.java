package com.quaderia.bookstadium.features.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.config.AppConfig;
import com.quaderia.bookstadium.config.GlobalData;
import com.quaderia.bookstadium.databinding.FragmentHomeSportBinding;
import com.quaderia.bookstadium.features.common.WebUrlBrowserActivity;
import com.quaderia.bookstadium.features.home.adapter.NewsAdapter;
import com.quaderia.bookstadium.features.home.adapter.SportTypeAdapter;
import com.quaderia.bookstadium.features.home.adapter.StadiumAdapter;
import com.quaderia.bookstadium.features.home.contract.HomeSportContract;
import com.quaderia.bookstadium.features.home.presenter.HomeSportPresenter;
import com.quaderia.bookstadium.features.list.ListContract;
import com.quaderia.bookstadium.features.list.ListDataPresenter;
import com.quaderia.bookstadium.features.stadiums.StadiumDetailActivity;
import com.quaderia.bookstadium.features.user.LoginStatusUtil;
import com.quaderia.bookstadium.utils.BarUtils;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.bookstadium.utils.LocationUtil;
import com.quaderia.bookstadium.widget.StateNestedScrollView;
import com.quaderia.common.base.BaseActivity;
import com.quaderia.common.base.BaseAdapter;
import com.quaderia.common.util.SPUtil;
import com.quaderia.common.util.image.ImageLoader;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SportFragment extends BaseHomeFragment<HomeSportPresenter> implements ListContract.ListDataView, HomeSportContract.HomeSportView, BaseAdapter.OnClickListener<SportTypeAdapter.SportTypeData>, View.OnClickListener, DialogUtils.OnSheetSelectListener, LocationUtil.OnGetMyLocationListener, BaseAdapter.LoadMoreListener, QMUIPullRefreshLayout.OnPullListener, StateNestedScrollView.OnScrollStateChangedListener {

    private FragmentHomeSportBinding binding;
    private SportTypeAdapter sportTypeAdapter;
    private List<SportTypeAdapter.SportTypeData> sportTypeDatas = new ArrayList<>();
    private List<StadiumAdapter.StadiumItemData> stadiumItemDatas = new ArrayList<>();
    private StadiumAdapter stadiumAdapter;
    /**
     * Null means the city list has not arrived yet. A tap on the city label then fetches it with
     * showDialog set to true instead of opening the dialog.
     */
    private List<DialogUtils.SheetData> cities = null;
    /**
     * Entries for the dialog opened by the "全部" tile. They are refilled in place by showSportTypes
     * so the list object stays the same.
     */
    private List<DialogUtils.SheetData> types = new ArrayList<>(0);
    /**
     * The next stadium page to request. It is reset to 1 by getData and onGetLatLng and raised
     * only by showStadiums when the server reports more data.
     */
    private int pageIndex = 1;
    /**
     * A second presenter next to mPresenter, used only to fetch news details. It is attached here
     * and unsubscribed in onDestroy.
     */
    private ListDataPresenter listDataPresenter;
    private NewsAdapter hotNewsAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_sport;
    }

    @Override
    protected HomeSportPresenter initPresenter() {
        listDataPresenter = new ListDataPresenter();
        listDataPresenter.attach(this);
        return new HomeSportPresenter();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        binding = getDataBinding();

        BarUtils.setBarPaddingTop(binding.rlHeader);

        sportTypeAdapter = new SportTypeAdapter(sportTypeDatas, mContext);
        sportTypeAdapter.setOnClickListener(this);
        binding.recyclerViewType.setLayoutManager(new GridLayoutManager(mContext, 4));
        binding.recyclerViewType.setAdapter(sportTypeAdapter);

        stadiumAdapter = new StadiumAdapter(mContext, stadiumItemDatas);
        stadiumAdapter.setEnableLoadMore(true);
        stadiumAdapter.setLoadMoreListener(this, binding.recyclerViewStadium);
        stadiumAdapter.setOnClickListener((position, item) -> StadiumDetailActivity.startSelf((BaseActivity) mContext, ((StadiumAdapter.StadiumItemData) item).getStadiumId()));
        binding.recyclerViewStadium.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.recyclerViewStadium.setAdapter(stadiumAdapter);

        binding.refreshLayout.setOnPullListener(this);
        binding.refreshLayout.setEnabled(false);
        binding.scrollView.setScrollStateChangedListener(this);

        //热门资讯列表
        hotNewsAdapter = new NewsAdapter(mContext, new ArrayList<>());
        binding.rvHotNew.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.rvHotNew.setAdapter(hotNewsAdapter);
        hotNewsAdapter.setOnClickListener(new BaseAdapter.OnClickListener<Object>() {
            @Override
            public void onClick(int position, Object itemData) {
                NewsAdapter.NewsItemData data = (NewsAdapter.NewsItemData) itemData;
                listDataPresenter.getInfoDetail(data.getId(), data.getTitle());
            }
        });

        // initShowData runs first so that GlobalData already holds a city before getStadiumList
        // reads its code.
        initShowData();
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.tvCity.setOnClickListener(this);
        binding.etSearch.setOnClickListener(this);
        binding.tvMoreInformation.setOnClickListener(this);
        binding.ivHeader.setOnClickListener(view -> LoginStatusUtil.INSTANCE.showLoginTipOrSetting((BaseActivity) mContext));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initShowData() {
        String savedCity = SPUtil.getString(AppConfig.SP_KEY_CURRENTTARGETCITY);
        if (!TextUtils.isEmpty(savedCity)) {
            binding.tvCity.setText(savedCity);
            // Only the city name is persisted, so a restored city is set with a null code.
            GlobalData.setCurrentTargetCity(savedCity, null);
        } else {
            // On a first run the city name is not written to preferences here, so showCityList may
            // later replace this default with the first city of the fetched list.
            binding.tvCity.setText("广州市");
            GlobalData.setCurrentTargetCity("广州市", "440100000000");
            try {
                // This local list shadows the field, so the field stays null and the first tap on
                // the city label still triggers a fetch.
                List<DialogUtils.SheetData> cities = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(AppConfig.CITY_INFO);
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    cities.add(new DialogUtils.SheetData(jsonObject.getString("name"), jsonObject.getString("id"), jsonObject.getString("code")));
                }
                HomeSportPresenter.saveCityInfo2Sp(cities);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The location lookup answers asynchronously through onGetLatLng, which reloads the
        // stadium list with the new coordinates.
        LocationUtil.getMyLocation(this, this);
    }

    private void getData() {
        mPresenter.getSportTypes();
        mPresenter.getHotNews();
        // Resets paging and asks for the first stadium page, treated as a fresh list.
        pageIndex = 1;
        getStadiumList();
        // Fetches the cities without opening the dialog. The result only fills the cache, or picks
        // a default city on a first run.
        mPresenter.getCityList(null, false);
    }

    private void getStadiumList() {
        // Uses the last cached coordinates from LocationUtil, so results requested before a fix
        // arrives are refreshed by onGetLatLng.
        mPresenter.getStadiumList(pageIndex, "", GlobalData.getCurrentTargetCityCode(), LocationUtil.cacheLat, LocationUtil.cacheLng);
    }

    @Override
    public void onClick(int position, SportTypeAdapter.SportTypeData data) {
        // "全部" is the tile appended last by showSportTypes. Instead of opening a list, it offers
        // every type in a sheet.
        if ("全部".equals(data.name)) {
            showTypeDialog();
            return;
        }

        StadiumListActivity.startSelf((BaseActivity) mContext, false, binding.tvCity.getText().toString(), data.name, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                if (cities == null) {
                    mPresenter.getCityList(null, true);
                } else {
                    showCityDialog();
                }
                break;
            case R.id.et_search:
                StadiumListActivity.startSelf((BaseActivity) mContext, true, SPUtil.getString(AppConfig.SP_KEY_CURRENTTARGETCITY), null, null);
                break;
            case R.id.tv_more_information:
                // Switches the host to page index 3.
                setMainPage(3);
                break;
        }
    }

    private void showCityDialog() {
        DialogUtils.showSheetDialog(mContext, binding.tvCity, cities, binding.tvCity.getText().toString(), this, "city");
    }

    private void showTypeDialog() {
        DialogUtils.showSheetDialog(mContext, binding.recyclerViewType, types, "", this, "type");
    }

    @Override
    public void onSelectItem(String tag, int position, DialogUtils.SheetData data) {
        switch (tag) {
            case "city":
                binding.tvCity.setText(data.text);
                GlobalData.setCurrentTargetCity(data.text, data.code);
                SPUtil.putString(AppConfig.SP_KEY_CURRENTTARGETCITY, data.text);
                // A new city invalidates every section, so all data is reloaded from page 1.
                getData();
                break;
            case "type":
                StadiumListActivity.startSelf((BaseActivity) mContext, false, binding.tvCity.getText().toString(), data.text, null);
                break;
        }
    }

    @Override
    public void showSportTypes(List<SportTypeAdapter.SportTypeData> sportTypes) {
        sportTypeDatas.clear();
        // The grid shows at most seven types plus the "全部" tile, which is two full rows in the
        // 4-column grid. With 10 types, the grid gets the first 7 plus "全部", while the sheet below
        // gets "全部" plus all 10, that is 11 entries.
        if (sportTypes.size() <= 7) {
            sportTypeDatas.addAll(sportTypes);
        } else {
            sportTypeDatas.addAll(sportTypes.subList(0, 7));
        }
        sportTypeDatas.add(new SportTypeAdapter.SportTypeData(R.drawable.img_sport_all, "全部", "8"));
        sportTypeAdapter.notifyDataSetChanged();

        List<DialogUtils.SheetData> sheetDatas = new ArrayList<>();
        sheetDatas.add(new DialogUtils.SheetData("全部", ""));
        for (int i = 0; i < sportTypes.size(); i++) {
            sheetDatas.add(new DialogUtils.SheetData(sportTypes.get(i).name, sportTypes.get(i).id));
        }
        types.clear();
        types.addAll(sheetDatas);
    }

    /**
     * 展示热点新闻
     */
    @Override
    public void showHotNews(NewsAdapter.NewsItemData data) {
        if (data != null) {
            binding.rlInformation.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(mContext, data.getImg(), binding.ivInfo);
            binding.tvInfoTitle.setText(data.getTitle());
            binding.tvInfoDesc.setText(data.getDesc());
            // The listener is replaced on each call, so it always opens the latest item passed in.
            binding.rlHot.setOnClickListener(v -> {
                listDataPresenter.getInfoDetail(data.getId(), data.getTitle());
            });
        }
    }

    @Override
    public void showHotNewList(List<NewsAdapter.NewsItemData> items) {
        if (items != null) {
            binding.rlInformation.setVisibility(View.VISIBLE);
            // The new items replace the list instead of being added to it.
            hotNewsAdapter.setNewData(items);
        }
    }

    @Override
    public void onGetHotNewsFailed() {
        binding.rlInformation.setVisibility(View.GONE);
    }

    @Override
    public void showStadiums(List<StadiumAdapter.StadiumItemData> stadiumItemDatas, boolean hasMore) {
        // Items are appended. Clearing for a fresh first page happens in onGetStadiumListSuccess,
        // so the result replaces the old list only if that callback runs before this one for the
        // same response.
        this.stadiumItemDatas.addAll(stadiumItemDatas);
        stadiumAdapter.notifyDataSetChanged();
        // After page 2 with hasMore, pageIndex becomes 3 for the next loadMore. Without more data,
        // loadMoreEnd stops further load-more requests.
        if (hasMore) {
            pageIndex++;
            stadiumAdapter.loadMoreComplete();
        } else {
            stadiumAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showCityList(List<DialogUtils.SheetData> cities, boolean showDialog) {
        this.cities = cities;
        String savedCity = SPUtil.getString(AppConfig.SP_KEY_CURRENTTARGETCITY);
        // With no saved city, the first fetched city becomes current and is persisted, then
        // everything is reloaded for it.
        if (TextUtils.isEmpty(savedCity) && cities.size() > 0) {
            binding.tvCity.setText(cities.get(0).text);
            GlobalData.setCurrentTargetCity(cities.get(0).text, cities.get(0).code);
            SPUtil.putString(AppConfig.SP_KEY_CURRENTTARGETCITY, cities.get(0).text);
            getData();
        }

        // Only a tap on the city label asks for the dialog. The background fetch in getData does
        // not.
        if (showDialog)
            showCityDialog();
    }

    @Override
    public void onGetStadiumListSuccess() {
        // Page 1 is a refresh, so old rows are dropped before the new ones are added. Later pages
        // only close the load-more state.
        if (pageIndex == 1) {
            //刷新的情况下要重新拉取列表数据
            stadiumItemDatas.clear();
        } else {
            stadiumAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetStadiumListFailed() {
        // A failed first page leaves the list as it was and shows no load-more failure state.
        if (pageIndex != 1) {
            stadiumAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        // The extra presenter is detached before the base class tears down the fragment.
        listDataPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void refreshFinish() {
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onGetLatLng(double lat, double lng, String city) {
        // A new fix always reloads page 1 with the updated cached coordinates, even when the city
        // is unknown or unchanged.
        pageIndex = 1;
        getStadiumList();

        if (TextUtils.isEmpty(city)) return;

        String savedCity = SPUtil.getString(AppConfig.SP_KEY_CURRENTTARGETCITY);
        // With no saved city, the located city is adopted without a full reload, since the stadium
        // list was already requested above.
        if (TextUtils.isEmpty(savedCity)) {
            binding.tvCity.setText(city);
            GlobalData.setCurrentTargetCity(city, null);
            SPUtil.putString(AppConfig.SP_KEY_CURRENTTARGETCITY, city);
        } else if (!city.equals(SPUtil.getString(AppConfig.SP_KEY_CURRENTTARGETCITY))) {
            binding.tvCity.setText(city);
            GlobalData.setCurrentTargetCity(city, null);
            SPUtil.putString(AppConfig.SP_KEY_CURRENTTARGETCITY, city);
            getData();
            setHasCheckedVersion(false);
        }
    }

    @Override
    public void getListSuccess() {

    }

    @Override
    public void getListFailed() {

    }

    @Override
    public void showList(List list, boolean isLast) {

    }

    @Override
    public void loadMore(BaseAdapter adapter) {
        // pageIndex was already advanced by showStadiums, so this requests the following page.
        getStadiumList();
    }

    @Override
    public void onRefresh() {
        // A full reload from page 1. refreshFinish ends the pull animation when the presenter is
        // done.
        getData();
    }

    @Override
    public void onMoveRefreshView(int offset) {

    }

    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void notifyStadiumDatasetChanged() {

    }

    @Override
    public void showCity(String city) {

    }

    @Override
    public void showInfoDetail(String content, String title) {
        // The detail fetched through listDataPresenter.getInfoDetail opens in the web browser
        // screen with its title.
        WebUrlBrowserActivity.Companion.start(this, "", title, content);
    }

    @Override
    public void loadMore() {
        // Forwards to the stadium adapter, which in turn calls loadMore(BaseAdapter) on this
        // fragment.
        stadiumAdapter.onLoadMore();
    }

    @Override
    protected void onAllPermissionsGranted(int requestCode) {
        // Only request code 1001 restarts the location lookup once its permissions are granted.
        if (requestCode == 1001)
            LocationUtil.getMyLocation(this, this);
    }
}
