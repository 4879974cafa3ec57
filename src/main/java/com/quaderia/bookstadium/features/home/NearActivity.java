/*
 * Searches for points of interest near a coordinate passed in the launching bundle, one keyword at
 * a time, and lists each keyword's hits with their distance from that point. initData reads the
 * coordinate, creates a PoiSearch with this activity as its listener and starts the first search.
 * Each onGetPoiResult appends a group for keywords[currentStep], advances currentStep and starts
 * the next search, so requests run strictly one after another. onDestroy releases the search
 * object.
 */
package com.quaderia.bookstadium.features.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ActivityNearBinding;
import com.quaderia.bookstadium.features.home.adapter.NearAdapter;
import com.quaderia.bookstadium.features.home.adapter.NearDetailAdapter;
import com.quaderia.bookstadium.utils.MBundle;
import com.quaderia.bookstadium.widget.RecyclerDivider;
import com.quaderia.common.base.BaseActivity;
import com.quaderia.common.util.Logger;
import com.quaderia.common.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NearActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    private static final String LAT = "lat";
    private static final String LNG = "lng";

    /**
     * The array order is the search order and therefore the order of the groups on screen;
     * currentStep indexes into it.
     */
    private static final String[] keywords = new String[]{"超市", "餐厅", "停车场", "地铁", "公交", "商场", "银行", "酒店"};

    private ActivityNearBinding binding;

    /**
     * Index of the keyword whose search is in flight. It is advanced only in onGetPoiResult, so at
     * most one search is outstanding.
     */
    private int currentStep = 0;
    private NearAdapter adapter;
    private double lat;
    private double lng;
    private PoiSearch poiSearch;
    private LatLng stadiumLatLng;
    /**
     * The list the adapter reads. It is only appended to, so groups keep the order in which their
     * results arrived.
     */
    private List<NearAdapter.NearItemData> datas = new ArrayList<>();

    /**
     * The LAT and LNG keys written here are the ones initData reads back.
     */
    public static void startSelf(BaseActivity activity, double lat, double lng) {
        activity.startAct(NearActivity.class, MBundle.getInstance().put(LAT, lat).put(LNG, lng).genBundle());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_near;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        binding = (ActivityNearBinding) getDataBinding();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.VERTICAL, (int) SizeUtil.dp2px(8), getResources().getColor(R.color.bg_gray)));
        binding.recyclerView.setAdapter(adapter = new NearAdapter(datas, this));
    }

    @Override
    protected void initData() {
        // Bundle.getDouble returns 0.0 for a missing key, so a launch without extras searches
        // around 0,0.
        lat = getExtraBundle().getDouble(LAT);
        lng = getExtraBundle().getDouble(LNG);
        stadiumLatLng = new LatLng(lat, lng);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        loopSearch();
    }

    private void loopSearch() {
        // Searches keywords[currentStep] within 3000 m of the stadium, nearest first. currentStep
        // must be below keywords.length. The first page of ten results is asked for.
        poiSearch.searchNearby(new PoiNearbySearchOption().keyword(keywords[currentStep]).sortType(PoiSortType.distance_from_near_to_far).location(stadiumLatLng).radius(3000).pageCapacity(10));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.topBar.setOnLeftClickListener(view -> finish());
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        List<PoiInfo> poiInfos = poiResult.getAllPoi();
        // A null list skips the group but still falls through to the step advance below, so one
        // empty keyword does not halt the remaining searches. A non-null empty list still adds a
        // group with no entries.
        if (poiInfos != null) {

            List<NearDetailAdapter.NearDetailItemData> nearDetailItemDatas = new ArrayList<>();
            NearAdapter.NearItemData nearItemData = new NearAdapter.NearItemData(keywords[currentStep], nearDetailItemDatas);

            for (int i = 0; i < poiInfos.size(); i++) {
                PoiInfo info = poiInfos.get(i);
                NearDetailAdapter.NearDetailItemData data = new NearDetailAdapter.NearDetailItemData();
                data.name = info.name;
                Logger.e(currentStep + " --- " + info.name);
                // The distance is in metres. For example, 845.7 becomes "845米" by truncation, and
                // 2468 becomes "2.47千米" by two-decimal rounding.
                double distance = DistanceUtil.getDistance(stadiumLatLng, info.location);
                if (distance < 1000) {
                    data.distance = (int) distance + "米";
                } else {
                    data.distance = String.format(Locale.getDefault(), "%.2f千米", distance / 1000);
                }
                nearDetailItemDatas.add(data);
            }

            datas.add(nearItemData);
            adapter.notifyDataSetChanged();
        }
        // Advancing outside the null check keeps the chain going. The search stops once all eight
        // keywords have answered.
        currentStep++;
        if (currentStep < keywords.length) {
            loopSearch();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The PoiSearch created in initData is freed here.
        poiSearch.destroy();
    }
}
