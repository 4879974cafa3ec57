package com.quaderia.bookstadium.features.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.quaderia.bookstadium.R;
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

/**
 * Home tab with the sport type grid, hot news and a paged stadium list for the current city and
 * location.
 */
public class SportFragment extends BaseHomeFragment<HomeSportPresenter> implements ListContract.ListDataView, HomeSportContract.HomeSportView, BaseAdapter.OnClickListener<SportTypeAdapter.SportTypeData>, View.OnClickListener, DialogUtils.OnSheetSelectListener, LocationUtil.OnGetMyLocationListener, BaseAdapter.LoadMoreListener, QMUIPullRefreshLayout.OnPullListener, StateNestedScrollView.OnScrollStateChangedListener {

    private FragmentHomeSportBinding binding;
    private SportTypeAdapter sportTypeAdapter;
    private List<SportTypeAdapter.SportTypeData> sportTypeDatas = new ArrayList<SportTypeAdapter.SportTypeData>() {};
    private List<StadiumAdapter.StadiumItemData> stadiumItemDatas = new ArrayList<>();
    private StadiumAdapter stadiumAdapter;
    /**
     * Stays null until a city list arrives through showCityList. While it is null, tapping the
     * city label fetches the list and asks for the dialog to open when it arrives.
     */
    private List<DialogUtils.SheetData> cities = null;
    private List<DialogUtils.SheetData> types = new ArrayList<>(0);
    /**
     * Next stadium page to request. A value of 1 means a fresh list: a successful load clears the
     * old items.
     */
    private int pageIndex = 1;
    private ListDataPresenter listDataPresenter;
    private NewsAdapter hotNewsAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_sport;
    }

    @Override
    protected HomeSportPresenter initPresenter() {
        // This second presenter serves news detail lookups. It is attached here and unsubscribed
        // in onDestroy.
        listDataPresenter = new ListDataPresenter();
        listDataPresenter.attach(this);
        return new HomeSportPresenter();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        binding = (FragmentHomeSportBinding) getDataBinding();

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

        // Restores the city first, so tvCity and GlobalData hold a city before any request is
        // made.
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
        // A saved city name takes priority, but only its name is known here, so the code is passed
        // as null.
        String ct = SPUtil.getString("current_target_city");
        if (!TextUtils.isEmpty(ct)) {
            binding.tvCity.setText(ct);
            GlobalData.setCurrentTargetCity(ct, null);
        } else {
            // With no saved city, the fallback city is used and the built-in city list below is
            // handed to saveCityInfo2Sp.
            binding.tvCity.setText("广州市");
            GlobalData.setCurrentTargetCity("广州市", "440100000000");
            try {
                // This local list shadows the field, so the field stays null and the city dialog
                // still fetches from the server.
                List<DialogUtils.SheetData> cities = new ArrayList<>();
                JSONArray jsonArray = new JSONArray("[{\"code\":\"440100\",\"id\":\"70bea8684c4142f79e93544ec104ae54\",\"name\":\"广州市\",\"type\":3},{\"code\":\"440300\",\"id\":\"06fdb965d7bc41c291f5b9cd36b49d2c\",\"name\":\"深圳市\",\"type\":3},{\"code\":\"440400\",\"id\":\"fd32307d13d246a3845eee0d27e42e68\",\"name\":\"珠海市\",\"type\":3},{\"code\":\"440500\",\"id\":\"a9000195bf354767ac554d0e2f29cd76\",\"name\":\"汕头市\",\"type\":3},{\"code\":\"440600\",\"id\":\"7db0e70799364cb5a17d98a6f1eb6ef1\",\"name\":\"佛山市\",\"type\":3},{\"code\":\"440200\",\"id\":\"aa23de04b47c4af086f23d68b64383bf\",\"name\":\"韶关市\",\"type\":3},{\"code\":\"441600\",\"id\":\"b6ad3aac148f418789ba92f557322cc8\",\"name\":\"河源市\",\"type\":3},{\"code\":\"441400\",\"id\":\"5e4de3e3b5e54b1293916ab35c0a73cc\",\"name\":\"梅州市\",\"type\":3},{\"code\":\"441300\",\"id\":\"8f91b59b79724fcc91c98bf91af3046c\",\"name\":\"惠州市\",\"type\":3},{\"code\":\"441500\",\"id\":\"eeac7e601dd74320b580b6506826a86f\",\"name\":\"汕尾市\",\"type\":3},{\"code\":\"441900\",\"id\":\"0ad52fe9013c4f938986b755ec7feb84\",\"name\":\"东莞市\",\"type\":3},{\"code\":\"442000\",\"id\":\"f3a894b7d2d24e41ae59db4fb6a0e3dc\",\"name\":\"中山市\",\"type\":3},{\"code\":\"440700\",\"id\":\"87b418db4bca4020a03fd8de7125c11f\",\"name\":\"江门市\",\"type\":3},{\"code\":\"441700\",\"id\":\"5166970360554d7f82caad12d870501c\",\"name\":\"阳江市\",\"type\":3},{\"code\":\"440800\",\"id\":\"0d22f9a9274a46ba9515a5c69cebdabf\",\"name\":\"湛江市\",\"type\":3},{\"code\":\"440900\",\"id\":\"95ff61e612574ce88b296d018c33ced4\",\"name\":\"茂名市\",\"type\":3},{\"code\":\"441200\",\"id\":\"7bd746f789da44aa9d7662cc6d6f5956\",\"name\":\"肇庆市\",\"type\":3},{\"code\":\"441800\",\"id\":\"4c8ed35880fd4adbbebcce99a1b9fd81\",\"name\":\"清远市\",\"type\":3},{\"code\":\"445100\",\"id\":\"d680d47c746d470abd042607d417b9bd\",\"name\":\"潮州市\",\"type\":3},{\"code\":\"445200\",\"id\":\"46456ff866374c3bab884e0da9dfaa82\",\"name\":\"揭阳市\",\"type\":3},{\"code\":\"445300\",\"id\":\"57a77fdc03c54ba5892290fd3b777e05\",\"name\":\"云浮市\",\"type\":3}]");
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // getString throws if any entry lacks name, id or code. The catch then drops
                    // the whole list, but the fallback city set above stays.
                    cities.add(new DialogUtils.SheetData(jsonObject.getString("name"), jsonObject.getString("id"), jsonObject.getString("code")));
                }
                HomeSportPresenter.saveCityInfo2Sp(cities);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs in both branches. The result arrives in onGetLatLng, which loads the first stadium
        // page.
        LocationUtil.getMyLocation(this, this);
    }

    private void getData() {
        mPresenter.getSportTypes();
        mPresenter.getHotNews();
        // Resets paging and asks for the first stadium page, treated as a fresh list.
        pageIndex = 1;
        getStadiumList();
        mPresenter.getCityList(null, false);
    }

    private void getStadiumList() {
        // Uses the city code held by GlobalData and the last cached coordinates. The code may be
        // null when only a city name was known.
        mPresenter.getStadiumList(pageIndex, "", GlobalData.getCurrentTargetCityCode(), LocationUtil.cacheLat, LocationUtil.cacheLng);
    }

    @Override
    public void onClick(int position, SportTypeAdapter.SportTypeData data) {
        // "全部" is the tile appended by showSportTypes. It opens the dialog with every type instead
        // of a list.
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
                StadiumListActivity.startSelf((BaseActivity) mContext, true, SPUtil.getString("current_target_city"), null, null);
                break;
            case R.id.tv_more_information:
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
        // These tags must match the ones passed in showCityDialog and showTypeDialog.
        switch (tag) {
            case "city":
                binding.tvCity.setText(data.text);
                // Stores the chosen city's code and saves its name, then reloads all sections for
                // that city.
                GlobalData.setCurrentTargetCity(data.text, data.code);
                SPUtil.putString("current_target_city", data.text);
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
        // The 4-column grid shows at most 7 types plus the "全部" tile, which is two full rows. With
        // 10 types, the first 7 are shown and then "全部".
        if (sportTypes.size() <= 7) {
            sportTypeDatas.addAll(sportTypes);
        } else {
            sportTypeDatas.addAll(sportTypes.subList(0, 7));
        }
        sportTypeDatas.add(new SportTypeAdapter.SportTypeData(R.drawable.img_sport_all, "全部", "8"));
        sportTypeAdapter.notifyDataSetChanged();

        // Unlike the grid, the dialog lists every type, with a leading "全部" entry whose id is
        // empty.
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
        // A null item leaves the section as it was.
        if (data != null) {
            binding.rlInformation.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(mContext, data.getImg(), binding.ivInfo);
            binding.tvInfoTitle.setText(data.getTitle());
            binding.tvInfoDesc.setText(data.getDesc());
            binding.rlHot.setOnClickListener(v -> {
                String id = data.getId();
                listDataPresenter.getInfoDetail(id, data.getTitle());
            });
        }
    }

    @Override
    public void showHotNewList(List<NewsAdapter.NewsItemData> items) {
        if (items != null) {
            binding.rlInformation.setVisibility(View.VISIBLE);
            hotNewsAdapter.setNewData(items);
        }
    }

    @Override
    public void onGetHotNewsFailed() {
        binding.rlInformation.setVisibility(View.GONE);
    }

    @Override
    public void showStadiums(List<StadiumAdapter.StadiumItemData> stadiumItemDatas, boolean hasMore) {
        // Only appends. The reset for page 1 happens in onGetStadiumListSuccess.
        this.stadiumItemDatas.addAll(stadiumItemDatas);
        stadiumAdapter.notifyDataSetChanged();
        // Moves pageIndex forward only when more pages exist, so the next loadMore asks for the
        // following page.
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
        String ct = SPUtil.getString("current_target_city");
        // Used only while no city is saved: the first city is adopted, saved and reloaded. Once a
        // city is saved, later lists skip this, so the reload is not repeated. An empty list
        // changes nothing.
        if (TextUtils.isEmpty(ct) && cities.size() > 0) {
            binding.tvCity.setText(cities.get(0).text);
            GlobalData.setCurrentTargetCity(cities.get(0).text, cities.get(0).code);
            SPUtil.putString("current_target_city", cities.get(0).text);
            getData();
        }

        if (showDialog)
            showCityDialog();
    }

    @Override
    public void onGetStadiumListSuccess() {
        // On page 1, the old items are cleared so the incoming page replaces them.
        if (pageIndex == 1) {
            //刷新的情况下要重新拉取列表数据
            stadiumItemDatas.clear();
        } else {
            stadiumAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetStadiumListFailed() {
        // A failure on the first page leaves the adapter's load-more state unchanged.
        if (pageIndex != 1) {
            stadiumAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        listDataPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void refreshFinish() {
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onGetLatLng(double lat, double lng, String city) {
        // Every location fix reloads the stadium list from page 1 with the new cached coordinates.
        pageIndex = 1;
        getStadiumList();

        // Without a city name, only the stadium list is refreshed.
        if (TextUtils.isEmpty(city)) return;

        String ct = SPUtil.getString("current_target_city");
        // With no saved city, the located city is adopted without reloading. A different city
        // replaces the saved one, reloads the data and resets the version check flag.
        if (TextUtils.isEmpty(ct)) {
            binding.tvCity.setText(city);
            GlobalData.setCurrentTargetCity(city, null);
            SPUtil.putString("current_target_city", city);
        } else if (!city.equals(SPUtil.getString("current_target_city"))) {
            binding.tvCity.setText(city);
            GlobalData.setCurrentTargetCity(city, null);
            SPUtil.putString("current_target_city", city);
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
        getStadiumList();
    }

    @Override
    public void onRefresh() {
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
    public void showInfoDetail(String id, String title) {
        WebUrlBrowserActivity.Companion.start(this, "", title, id);
    }

    @Override
    public void loadMore() {
        // Hands off to the adapter, which calls loadMore(BaseAdapter) to fetch the next page.
        stadiumAdapter.onLoadMore();
    }

    @Override
    protected void onAllPermissionsGranted(int requestCode) {
        // Other request codes are ignored here.
        if (requestCode == 1001)
            LocationUtil.getMyLocation(this, this);
    }
}
