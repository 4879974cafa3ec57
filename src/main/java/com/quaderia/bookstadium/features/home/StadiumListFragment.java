/*
 * Shows a searchable stadium list with city, area, sport type and sort bars above a child
 * ListFragment, which does the loading. Filter picks and the search keyword live in the param_*
 * fields. Each change rebuilds a query map in genParamsMap and pushes it through
 * listFragment.setParams. City, area and type sheet data is fetched from the presenter on first
 * tap and arrives in onGetAreaList or onGetSportTypeList. There, a show flag either opens the
 * sheet or applies the first entry. initData must create listFragment before any selection or
 * callback calls setParams on it.
 */
package com.quaderia.bookstadium.features.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.config.GlobalData;
import com.quaderia.bookstadium.databinding.FragmentHomeStadiumsBinding;
import com.quaderia.bookstadium.features.home.adapter.SportTypeAdapter;
import com.quaderia.bookstadium.features.home.contract.StadiumListContract;
import com.quaderia.bookstadium.features.home.presenter.HomeSportPresenter;
import com.quaderia.bookstadium.features.home.presenter.StadiumListPresenter;
import com.quaderia.bookstadium.features.list.ListDataPresenter;
import com.quaderia.bookstadium.features.list.ListFragment;
import com.quaderia.bookstadium.features.user.LoginStatusUtil;
import com.quaderia.bookstadium.utils.BarUtils;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.bookstadium.utils.LocationUtil;
import com.quaderia.bookstadium.utils.Utils;
import com.quaderia.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场馆列表
 * @see com.quaderia.bookstadium.features.list.ListFragment
 */
public class StadiumListFragment extends BaseHomeFragment<StadiumListPresenter> implements StadiumListContract.StadiumListView, View.OnClickListener,
        DialogUtils.OnSheetSelectListener, TextView.OnEditorActionListener{

    /**
     * These serve both as argument keys and as the mode tags passed to showSheetDialog, which come
     * back in onSelectItem.
     */
    private static final String CITY = "city";
    private static final String AREA = "area";
    private static final String TYPE = "type";
    private static final String SORT = "sort";
    private static final String SEARCH = "search";

    private FragmentHomeStadiumsBinding binding;
    private List<DialogUtils.SheetData> citySheetDatas;
    private List<DialogUtils.SheetData> areaSheetDatas;
    private List<DialogUtils.SheetData> types;
    private List<DialogUtils.SheetData> sorts;

    /**
     * An empty string means unset; genParamsMap leaves such keys out of the request.
     */
    private String param_keyword = "";
    private String param_citycode = "";
    private String param_areacode = "";
    private String param_type_id = "";
    private String param_sort_id = "";

    /**
     * Seeded from the cached location, and refreshed from the same cache each time genParamsMap
     * runs.
     */
    private double param_lat = LocationUtil.cacheLat;// 纬度:latitude 经度:longitude
    private double param_lng = LocationUtil.cacheLng;

    /**
     * A null or empty currentCityCode disables the area bar in onClick until a real city is
     * chosen.
     */
    private String currentCityCode;
    private String currentAreaCode;

    private ListFragment listFragment;

    public StadiumListFragment() {
        // types stays null until the first type tap fetches it. sorts holds a single fixed entry.
        types = null;
        sorts = new ArrayList<DialogUtils.SheetData>() {{
            add(new DialogUtils.SheetData("离我最近", "0"));
        }};
    }

    public static StadiumListFragment getInstance() {
        return getInstance(false, null, null, null);
    }

    public static StadiumListFragment getInstance(boolean isSearch, String cityUserSel, String typeUserSel, String sortUserSel) {
        StadiumListFragment fragment = new StadiumListFragment();
        Bundle args = new Bundle();
        args.putBoolean(SEARCH, isSearch);
        // Empty labels are not stored, so initData's isEmpty checks skip them and the bars keep
        // their layout defaults.
        if (!TextUtils.isEmpty(cityUserSel)) {
            args.putString(CITY, cityUserSel);
        }
        if (!TextUtils.isEmpty(typeUserSel)) {
            args.putString(TYPE, typeUserSel);
        }
        if (!TextUtils.isEmpty(sortUserSel)) {
            args.putString(SORT, sortUserSel);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected StadiumListPresenter initPresenter() {
        return new StadiumListPresenter();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        binding = getDataBinding();
        BarUtils.setBarPaddingTop(binding.rlHeader);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle args = getArguments();
        boolean isSearch = args.getBoolean(SEARCH, false);
        if (isSearch) {
            // Runs focus and keyboard display 100 ms later from the edit text's message queue,
            // only when opened in search mode.
            binding.etSearch.postDelayed(() -> {
                Utils.requestFocus(binding.etSearch);
                Utils.showSoftkeyboard(mContext, binding.etSearch);
            }, 100);
        }

        String citySelect = args.getString(CITY);
        String typeSelect = args.getString(TYPE);
        String sortSelect = args.getString(SORT);
        if (!TextUtils.isEmpty(citySelect)) {
            binding.tvCity.setText(citySelect);
            // Maps the label to a code by exact text match. If nothing matches, or no city list is
            // stored yet (as at a new start), the label still shows the name but no cCode is sent.
            List<DialogUtils.SheetData> cityList = HomeSportPresenter.getSpCityList();
            for (DialogUtils.SheetData spData : cityList != null ? cityList : new ArrayList<DialogUtils.SheetData>()) {
                if (citySelect.equals(spData.text)) {
                    param_citycode = spData.code;
                    currentCityCode = spData.code;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(typeSelect)) {
            binding.tvType.setText(typeSelect);
            // Matches the label against sport type names. With no match, param_type_id stays ""
            // and typeId is not sent.
            for (SportTypeAdapter.SportTypeData spData:HomeSportPresenter.getSpSportTypeList()) {
                if (typeSelect.equals(spData.name)) {
                    param_type_id = spData.id;
                    break;
                }
            }
        }
        // The sort label is only displayed; genParamsMap has no sort key.
        if (!TextUtils.isEmpty(sortSelect)) {
            binding.tvSort.setText(sortSelect);
        }

        // The initial filters from the arguments are handed over before the child fragment is
        // committed, with the same !isSearch flag used to create it.
        listFragment = ListFragment.getInstance(ListDataPresenter.TAG_STADIUM_LIST, !isSearch);
        listFragment.setParamsWithoutRequest(genParamsMap(), !isSearch);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_list, listFragment).commit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_stadiums;
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.rlCity.setOnClickListener(this);
        binding.rlArea.setOnClickListener(this);
        binding.rlType.setOnClickListener(this);
        binding.rlSort.setOnClickListener(this);
        binding.etSearch.setOnEditorActionListener(this);
        binding.ivHeader.setOnClickListener(v-> LoginStatusUtil.INSTANCE.showLoginTipOrSetting((BaseActivity) mContext));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_city:
                // A null list means not fetched yet. Passing show=true makes onGetAreaList open
                // the sheet when the data arrives.
                if (citySheetDatas == null) {
                    mPresenter.getAreaList("", true, true);
                } else {
                    showCityDialog();
                }
                break;
            case R.id.rl_area:
                // The area bar does nothing until a city code is known, because areas are
                // requested per city.
                if (!TextUtils.isEmpty(currentCityCode)) {
                    if (areaSheetDatas == null) {
                        mPresenter.getAreaList(currentCityCode, true, false);
                    }else {
                        showAreaDialog();
                    }
                }
                break;
            case R.id.rl_type:
                if (types == null) {
                    // Types are requested for GlobalData's current target city, not for the city
                    // picked in this screen.
                    mPresenter.getTheCitySportTypes(GlobalData.getCurrentTargetCityCode(), true);
                } else {
                    showTypeDialog();
                }
                break;
            case R.id.rl_sort:
                DialogUtils.showSheetDialog(mContext, v, sorts, binding.tvSort.getText().toString(), this, SORT);
                break;
            default:
                break;
        }

    }

    private void showAreaDialog() {
        DialogUtils.showSheetDialog(mContext, binding.rlArea, areaSheetDatas, binding.tvArea.getText().toString(), this, AREA);
    }

    private void showCityDialog() {
        DialogUtils.showSheetDialog(mContext, binding.rlCity, citySheetDatas, binding.tvCity.getText().toString(), this, CITY);
    }

    private void showTypeDialog() {
        DialogUtils.showSheetDialog(mContext, binding.rlType, types, binding.tvType.getText().toString(), this, TYPE);
    }

    @Override
    public void onSelectItem(String mode, int index, DialogUtils.SheetData data) {
        // Index 0 in the city and area sheets is the entry onGetAreaList prepends, and picking it
        // clears the code. For example, picking index 0 in the city sheet empties both codes,
        // nulls currentCityCode and resets the area label to "区". Picking any other city stores
        // its code, resets the area to "全部" and nulls areaSheetDatas, so the next area tap
        // refetches for the new city.
        switch (mode) {
            case CITY:
                binding.tvCity.setText(data.text);
                areaSheetDatas = null;
                if (index == 0) {
                    param_citycode = "";
                    param_areacode = "";
                    currentCityCode = null;
                    binding.tvArea.setText("区");
                } else {
                    param_citycode = data.code;
                    param_areacode = "";
                    currentCityCode = data.code;
                    binding.tvArea.setText("全部");
                }
                break;
            case AREA:
                binding.tvArea.setText(data.text);
                if (index == 0) {
                    param_areacode = "";
                } else {
                    param_areacode = data.code;
                    currentAreaCode = data.code;
                }
                break;
            case TYPE:
                binding.tvType.setText(data.text);
                param_type_id = data.id;
                break;
            case SORT:
                binding.tvSort.setText(data.text);
                break;
        }
        // Every pick, sort included, rebuilds the full map from the current fields and hands it to
        // the list.
        listFragment.setParams(genParamsMap());
    }

    @Override
    public void onGetAreaList(List<DialogUtils.SheetData> datas, boolean show, boolean isCity) {
        // Inserts at index 0 of the received list itself. datas and citySheetDatas are then the
        // same list, with the new entry first.
        if (isCity) {
            citySheetDatas = datas;
            citySheetDatas.add(0, new DialogUtils.SheetData("全省", "000", "000"));
            if (show) {
                showCityDialog();
            } else {
                // Here datas.get(0) is the entry just prepended, so the label becomes "全省" and
                // cCode "000" is sent. Choosing that same entry in the sheet sends no cCode.
                binding.tvCity.setText(datas.get(0).text);
                param_citycode = datas.get(0).code;
                currentCityCode = param_citycode;
                listFragment.setParams(genParamsMap());
            }
        } else {
            areaSheetDatas = datas;
            areaSheetDatas.add(0, new DialogUtils.SheetData("全部", "000", "000"));
            if (show) {
                showAreaDialog();
            } else {
                // Same as the city branch: the prepended "全部" entry is applied, so aCode "000" is
                // sent.
                binding.tvArea.setText(datas.get(0).text);
                param_areacode = datas.get(0).code;
                listFragment.setParams(genParamsMap());
            }
        }
    }

    @Override
    public void onGetSportTypeList(List<DialogUtils.SheetData> datas, boolean show) {
        types = datas;
        if (show) {
            showTypeDialog();
        } else {
            // No entry is prepended to the type list, so the first entry from the presenter is
            // applied.
            binding.tvType.setText(types.get(0).text);
            param_type_id = datas.get(0).id;
            listFragment.setParams(genParamsMap());
        }
    }

    @Override
    protected void lazyLoadData() {
        // Only sets isFirstLoad; nothing is fetched here, since listFragment does the loading.
        isFirstLoad = true;
    }

    /**
     * Builds a fresh map on every call. For example, city code "A1", empty area, type "5" and
     * empty keyword give cCode=A1, typeId=5 plus latitude and longitude. The two coordinates are
     * always present, as the doubles' string form.
     */
    private Map<String, String> genParamsMap() {
        Map<String, String> params = new HashMap<>();
        param_lat = LocationUtil.cacheLat;
        param_lng = LocationUtil.cacheLng;
        if (!TextUtils.isEmpty(param_citycode)) {
            params.put("cCode", param_citycode);
        }
        if (!TextUtils.isEmpty(param_areacode)) {
            params.put("aCode", param_areacode);
        }
        if (!TextUtils.isEmpty(param_type_id)) {
            params.put("typeId", param_type_id);
        }
        if (!TextUtils.isEmpty(param_keyword)) {
            params.put("keyword", param_keyword);
        }
        params.put("latitude", param_lat + "");
        params.put("longitude", param_lng + "");
        return params;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyword is taken as typed. An empty box yields "", so the next map drops keyword
            // and the search is cleared.
            param_keyword = v.getText().toString();
            listFragment.setParams(genParamsMap());
            Utils.hideSoftkeyboard(mContext, binding.etSearch);
        }
        // Returns true for every editor action, so the event is consumed even when it is not a
        // search.
        return true;
    }
}
