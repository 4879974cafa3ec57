/*
 * Drives a map screen of stadiums. It draws the province outline from a district search and shows
 * one count marker per city. When the user picks a city or area or submits a search, it asks the
 * presenter for that city's stadiums and replaces the markers with one per stadium. The presenter
 * answers through onGotAllStadiumInfo, onGotStadiumsInCity and onGetAreaList, and the DialogUtils
 * bottom sheets report choices through onSelectItem with the CITY, AREA or STADIUMS tag.
 * currentCityCode and currentAreaCode hold the active filter, which every later query and search
 * reuses.
 */
package com.quaderia.bookstadium.features.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.FragmentHomeMapBinding;
import com.quaderia.bookstadium.features.home.bean.remotebean.CityStadiumCountInfo;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumItemBean;
import com.quaderia.bookstadium.features.home.contract.StadiumMapContract;
import com.quaderia.bookstadium.features.home.presenter.StadiumMapPresenter;
import com.quaderia.bookstadium.features.stadiums.StadiumDetailActivity;
import com.quaderia.bookstadium.utils.BarUtils;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.bookstadium.utils.LocationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图首页
 */
public class MapFragment extends BaseHomeFragment<StadiumMapPresenter> implements LocationUtil.OnGetMyLocationListener,
    View.OnClickListener, StadiumMapContract.StadiumMapView, DialogUtils.OnSheetSelectListener {
  /**
   * Tags passed to showSheetDialog and matched in onSelectItem to tell which sheet a choice came
   * from.
   */
  private static final String CITY = "city";
  private static final String AREA = "area";
  private static final String STADIUMS = "stadiums";
  private FragmentHomeMapBinding binding;

  /**
   * Cached province boundary, null until the first district search answers and then reused for
   * every redraw without a new search.
   */
  private DistrictResult districtResult;
  /**
   * City list from the presenter with a 全省 row inserted at index 0, so row i of the city sheet is
   * entry i here.
   */
  private List<CityStadiumCountInfo> cityStadiumCountInfoList;
  /**
   * Sheet rows built from cityStadiumCountInfoList in the same order; being static, it outlives
   * this fragment instance.
   */
  public static List<DialogUtils.SheetData> citySheetDatas;
  /**
   * Area rows for currentCityCode, cached so that reopening the area sheet skips the request;
   * cleared whenever another city is chosen.
   */
  private List<DialogUtils.SheetData> areaSheetDatas;
  /**
   * Stadiums last shown for the current filter; they feed the stadium sheet. Null after the
   * province view or while a new choice has not answered yet.
   */
  private List<StadiumItemBean> cityStadiums;
  /**
   * Active filter passed to every stadium query; both fields are null in the province view, and
   * the area code is empty text right after a city is picked.
   */
  private String currentCityCode;
  private String currentAreaCode;
  /**
   * Kept so that clearMapElement removes the same listener that the last showMapMarkers installed.
   */
  private BaiduMap.OnMarkerClickListener onMarkerClickListener;
  // 每个城市对应的经纬度
  private static Map<String, LatLng> citysLatLngMap;

  @Override
  protected StadiumMapPresenter initPresenter() {
    return new StadiumMapPresenter();
  }

  @Override
  protected void initViews(@Nullable Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    binding = getDataBinding();
    BarUtils.setBarPaddingTop(binding.rlHeader);
  }

  @Override
  protected void initListener() {
    super.initListener();
    binding.rlCity.setOnClickListener(this);
    binding.rlArea.setOnClickListener(this);
    binding.rlStadiumList.setOnClickListener(this);
    binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        String searchKey = binding.etSearch.getText().toString();
        // A search submit reuses the current city and area filter with the typed text; returning
        // false lets the editor go on with its default handling.
        onSelectCity(currentCityCode, currentAreaCode, searchKey);
      }
      return false;
    });
  }

  @Override
  protected void initData() {
    super.initData();
    // Default view. showAllCityMarkers and the fallback in moveAndZoomMap use the same centre and
    // zoom; keep all three in step.
    moveAndZoomMap(new LatLng(23.152055, 113.261206), 9);
    // false means the city sheet is not opened when the data arrives; the province view with city
    // markers is shown instead.
    mPresenter.getAllStadiumInfo(false);// 获取场馆信息
    showDistrictBound();// 显示广东省范围
  }

  /**
   * On the first call this starts an async district search and draws nothing. The listener stores
   * the result and calls back in, and that call takes the drawing branch. An error result is
   * cached too, so it draws nothing and no new search is started.
   */
  private void showDistrictBound() {
    if (districtResult == null) {
      DistrictSearch districtSearchChina = DistrictSearch.newInstance();
      OnGetDistricSearchResultListener listenerChina = districtResult -> {
        // The search object is freed as soon as its one answer arrives.
        districtSearchChina.destroy();
        // A result that arrives after the user left has no screen to draw on.
        if (!isAdded()) return;
        MapFragment.this.districtResult = districtResult;
        // Re-entering with districtResult now set skips the search and draws the outline.
        showDistrictBound();
      };
      districtSearchChina.setOnDistrictSearchListener(listenerChina);
      districtSearchChina.searchDistrict(new DistrictSearchOption().cityName("广东"));
    }
    if (districtResult != null && districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
      BaiduMap mBaiduMap = binding.mapView.getMap();
      int fillColor = getResources().getColor(R.color.colorPrimary);
      if (districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
        List<List<LatLng>> lists = districtResult.getPolylines();
        if (lists == null) {
          return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Each polyline is one ring of the outline and gets both a line overlay and a filled
        // polygon over the same points.
        for (List<LatLng> polyline : lists) {
          OverlayOptions polylineOptions = new PolylineOptions().width(5)
              .points(polyline).dottedLine(false).color(fillColor);
          mBaiduMap.addOverlay(polylineOptions);

          OverlayOptions polygonOptions = new PolygonOptions().points(polyline)
              .stroke(new Stroke(2, fillColor))
              .fillColor(0x1A5BE305);
          mBaiduMap.addOverlay(polygonOptions);

          for (LatLng latLng : polyline) {
            builder.include(latLng);
          }
        }
      }
    }
  }

  @Override
  protected void onAllPermissionsGranted(int requestCode) {
    // Only request code 1001 starts a location lookup, whose result goes to onGetLatLng.
    if (requestCode == 1001)
      LocationUtil.getMyLocation(this, this);// 获取当前位置
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      // 城市选择
      case R.id.rl_city:
        // With no city data in this instance yet (the static sheet list may be an earlier
        // instance's), fetch with isSelectedCity = true so onGotAllStadiumInfo opens the sheet
        // once the data arrives.
        if (cityStadiumCountInfoList != null) {
          showCitySheet();
        } else {
          mPresenter.getAllStadiumInfo(true);
        }
        break;
      // The area sheet needs a chosen city. Cached rows are reused; otherwise the presenter
      // fetches them and onGetAreaList opens the sheet.
      case R.id.rl_area:
        if (TextUtils.isEmpty(currentCityCode)) return;
        if (areaSheetDatas != null && !areaSheetDatas.isEmpty()) {
          onGetAreaList(areaSheetDatas);
        } else {
          mPresenter.getAreaList(currentCityCode);
        }
        break;
      case R.id.rl_stadium_list:
        if (cityStadiums == null || cityStadiums.isEmpty()) return;
        // Builds the stadium sheet from the stadiums now on the map. Code and id both carry the
        // stadium id, and picking a row opens its detail page through onSelectItem.
        List<DialogUtils.SheetData> sheetDatas = new ArrayList<>();
        for (StadiumItemBean cityStadium : cityStadiums) {
          sheetDatas.add(new DialogUtils.SheetData(cityStadium.getStadiumName(), cityStadium.getId(), cityStadium.getId()));
        }
        DialogUtils.showSheetDialog(mContext, binding.rlStadiumList, sheetDatas, "",
            MapFragment.this, STADIUMS);
        break;
    }
  }

  /**
   * 获取到定位信息
   */
  @Override
  public void onGetLatLng(double latitude, double longitude, String addressDetails) {
  }

  /**
   * 获取所有场馆信息
   */
  @Override
  public void onGotAllStadiumInfo(List<CityStadiumCountInfo> cityStadiumCountInfos, boolean isSelectedCity) {
    // A null or empty list leaves the screen and the cached city list as they were.
    if (cityStadiumCountInfos == null || cityStadiumCountInfos.isEmpty()) {
      return;
    }

    // 展示数量到界面
    cityStadiumCountInfos.add(0, new CityStadiumCountInfo(0, "000", "全省"));
    // Keeps the caller's list, which now holds the inserted 全省 row at 0; 21 cities become 22 rows,
    // and showAllCityMarkers skips row 0.
    cityStadiumCountInfoList = cityStadiumCountInfos;
    citySheetDatas = new ArrayList<>();
    for (int i = 0; i < cityStadiumCountInfos.size(); i++) {
      citySheetDatas.add(new DialogUtils.SheetData(cityStadiumCountInfos.get(i).getCityName(),
          cityStadiumCountInfos.get(i).getCityCode(), cityStadiumCountInfos.get(i).getCityCode()));
    }
    // true when a city tap found no data yet, so the sheet opens now; false on the initial load,
    // which shows the province view.
    if (isSelectedCity) {
      showCitySheet();// 是否展示城市列表
    } else {
      binding.tvCity.setText("全省");
      showAllCityMarkers();
    }
  }

  /**
   * 场馆
   */
  @Override
  public void onGotStadiumsInCity(List<StadiumItemBean> stadiumItemBeans) {
    // An empty result clears markers, boundary, click listener and the stadium list, leaving a
    // bare map.
    if (stadiumItemBeans == null || stadiumItemBeans.isEmpty()) {
      cityStadiums = null;
      clearMapElement();
      return;
    }
    cityStadiums = stadiumItemBeans;
    // 定位以第一个为中心
    moveAndZoomMap(new LatLng(stadiumItemBeans.get(0).getAddressLat(), stadiumItemBeans.get(0).getAddressLon()), 11);
    // 显示地图标记
    LatLng[] latLngs = new LatLng[stadiumItemBeans.size()];
    String[] labels = new String[stadiumItemBeans.size()];
    // latLngs and labels are filled in step, so marker i and label i both belong to stadium i.
    for (int i = 0; i < stadiumItemBeans.size(); i++) {
      StadiumItemBean stadiumItemBean = stadiumItemBeans.get(i);
      latLngs[i] = new LatLng(stadiumItemBean.getAddressLat(), stadiumItemBean.getAddressLon());
      labels[i] = stadiumItemBean.getStadiumName();
    }
    // A marker tap opens the detail page of the stadium at the same index.
    showMapMarkers(latLngs, labels, index -> StadiumDetailActivity.startSelf(MapFragment.this, stadiumItemBeans.get(index).getId()));
  }

  /**
   * 获取区域列表
   */
  @Override
  public void onGetAreaList(List<DialogUtils.SheetData> list) {
    // Caches the rows for the next area tap and passes the current area text along with them to
    // the sheet.
    areaSheetDatas = list;
    DialogUtils.showSheetDialog(mContext, binding.rlArea, list, binding.tvArea.getText().toString(),
        MapFragment.this, AREA);
  }

  /**
   * 显示城市列表，如果没有数据，需要先获取信息到再执行
   */
  private void showCitySheet() {
    // Uses the static citySheetDatas; it is reached only after onGotAllStadiumInfo has filled that
    // list in this instance.
    DialogUtils.showSheetDialog(mContext, binding.rlCity, citySheetDatas,
        binding.tvCity.getText().toString(),
        MapFragment.this, CITY);
  }

  /**
   * 选择对应的项
   */
  @Override
  public void onSelectItem(String tag, int position, DialogUtils.SheetData sheetData) {
    // Row 0 of the city sheet returns to the province view. Other city rows reset the area cache
    // and query that city with no area and the current search text. An area choice keeps the city
    // and queries that area code, and a stadium choice opens its detail page by id.
    switch (tag) {
      case CITY:// 选择城市
        cityStadiums = null;
        binding.tvCity.setText(sheetData.text);
        if (position == 0) {// 第一个选项是全省
          showAllCityMarkers();
        } else {// 对应城市
          areaSheetDatas = null; // 清楚区域数据。每次重新请求
          cityStadiums = null;
          // position indexes cityStadiumCountInfoList directly because the sheet rows were built
          // from it in order.
          binding.tvCity.setText(cityStadiumCountInfoList.get(position).getCityName());
          onSelectCity(cityStadiumCountInfoList.get(position).getCityCode(), "", binding.etSearch.getText().toString());
        }
        break;
      case AREA:// 区域
        cityStadiums = null;
        binding.tvArea.setText(sheetData.text);
        onSelectCity(currentCityCode, sheetData.code, binding.etSearch.getText().toString());
        break;
      case STADIUMS:// 场馆
        StadiumDetailActivity.startSelf(MapFragment.this, sheetData.id);
        break;
    }

  }

  /**
   * 显示广东所有城市的标记
   */
  private void showAllCityMarkers() {
    // Runs only after onGotAllStadiumInfo has stored the list. It resets the filter and labels and
    // recentres on the default view. It then places one marker per city at the position stored for
    // that city's name, skipping row 0, so 22 rows give 21 markers.
    currentCityCode = null;
    currentAreaCode = null;
    binding.tvArea.setText("");
    binding.tvStadiumList.setText("");
    moveAndZoomMap(new LatLng(23.152055, 113.261206), 9);
    LatLng[] latLngs = new LatLng[cityStadiumCountInfoList.size() - 1];
    String[] labels = new String[cityStadiumCountInfoList.size() - 1];
    for (int i = 1; i < cityStadiumCountInfoList.size(); i++) {
      CityStadiumCountInfo cityInfo = cityStadiumCountInfoList.get(i);
      latLngs[i - 1] = getCitysLatLngMap().get(cityInfo.getCityName());
      labels[i - 1] = cityInfo.getCityName() + cityInfo.getCount() + "个";
    }
    // 显示地图标记
    showMapMarkers(latLngs, labels, index -> {
      areaSheetDatas = null;
      cityStadiums = null;
      // Marker i stands for city row i+1, so a tap on marker 0 picks row 1, the first real city.
      binding.tvCity.setText(cityStadiumCountInfoList.get(index + 1).getCityName());
      onSelectCity(cityStadiumCountInfoList.get(index + 1).getCityCode(), "", binding.etSearch.getText().toString());
    });
  }

  /**
   * 选择了城市
   */
  private void onSelectCity(String cityCode, String areaCode, String stadiumName) {
    // The filter is stored before querying so that later area picks and search submits reuse this
    // city and area.
    MapFragment.this.currentCityCode = cityCode;
    MapFragment.this.currentAreaCode = areaCode;
    mPresenter.getStadiumsInTheCity(cityCode, areaCode, stadiumName);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_home_map;
  }

  /**
   * 移动和缩放地图
   *
   * @param latLng 经纬度
   * @param level  缩放级别
   */
  private void moveAndZoomMap(LatLng latLng, int level) {
    BaiduMap mMap = binding.mapView.getMap();
    MapStatusUpdate mapStatusUpdate;
    // Both inputs valid gives centre plus zoom; no point with a positive level only zooms; a point
    // with a level of 0 or less only pans; neither falls back to the default view. Every case
    // animates over 500 ms.
    if (latLng != null && level > 0) {
      mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, level);
    } else if (latLng == null && level > 0) {
      mapStatusUpdate = MapStatusUpdateFactory.zoomTo(level);
    } else if (latLng != null && level <= 0) {
      mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
    } else {
      mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(23.152055, 113.261206), 9);
    }

    mMap.animateMapStatus(mapStatusUpdate, 500);
  }

  private void clearMapElement() {
    // Removes every overlay, the province outline included, and the last marker listener, so a
    // caller that wants the outline back must call showDistrictBound again.
    BaiduMap mBaiduMap = binding.mapView.getMap();
    mBaiduMap.clear();
    mBaiduMap.removeMarkerClickListener(onMarkerClickListener);
  }

  /**
   * 在地图上显示标记
   *
   * @param latLngs 标记位置信息 要和labels数量一致
   * @param labels  标记名称信息 要和latLngs数量一致
   */
  @SuppressLint("InflateParams")
  private void showMapMarkers(LatLng[] latLngs, String[] labels, OnClickMarkerListener onClickMarkerListener) {
    // Null or mismatched arrays draw nothing and leave the previous markers in place.
    if (latLngs == null || labels == null || latLngs.length != labels.length) return;

    BaiduMap mBaiduMap = binding.mapView.getMap();

    // 先清除之前的标记
    clearMapElement();

    // 初始化地图元素
    showDistrictBound();
    //构建Marker图标
    View markView = LayoutInflater.from(mContext).inflate(R.layout.layout_map_mark, null);
    TextView textView = markView.findViewById(R.id.tv);

    List<OverlayOptions> overlayOptions = new ArrayList<>();
    for (int i = 0; i < latLngs.length; i++) {
      // One inflated view is reused: its text is set for each marker and turned into a bitmap
      // before the next label overwrites it.
      textView.setText(labels[i]);
      BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markView);// 构建标记图标

      //构建MarkerOption，用于在地图上添加Marker
      OverlayOptions option = new MarkerOptions()
          .position(latLngs[i])
          .icon(bitmap);
      overlayOptions.add(option);
    }
    //在地图上添加Marker，并显示
    List<Overlay> markers = mBaiduMap.addOverlays(overlayOptions);

    // 地图标记点击事件
    mBaiduMap.setOnMarkerClickListener(onMarkerClickListener = marker -> {
      // The tapped marker's position in the list from addOverlays is the index passed on;
      // returning true marks the tap as handled.
      if (onClickMarkerListener != null) onClickMarkerListener.onClickMarker(markers.indexOf(marker));
      return true;
    });
  }

  /**
   * Reports a tapped marker as an index into the arrays given to showMapMarkers.
   */
  private interface OnClickMarkerListener {
    void onClickMarker(int index);
  }

  /**
   * 每个城市对应的经纬度，用来自定义地图标记位置
   */
  private static Map<String, LatLng> getCitysLatLngMap() {
    // Built lazily on first use and shared statically; a city name must match a key exactly to get
    // a position here.
    if (citysLatLngMap == null) {
      citysLatLngMap = new HashMap<String, LatLng>() {{
        put("广州市", new LatLng(23.135336306695006, 113.27143134445974));
        put("佛山市", new LatLng(23.02775875078891, 113.12851219549718));
        put("深圳市", new LatLng(22.548456637984177, 114.06455183658751));
        put("东莞市", new LatLng(23.02730841164339, 113.75842045787648));
        put("珠海市", new LatLng(22.27656465424921, 113.58255478654918));
        put("惠州市", new LatLng(23.116358854725593, 114.4235580165817));
        put("中山市", new LatLng(22.5223146707905, 113.39942236263188));
        put("江门市", new LatLng(22.584603880965, 113.08855619524043));
        put("肇庆市", new LatLng(23.052888771125616, 112.47148894063035));
        put("河源市", new LatLng(23.749684370959752, 114.70744627290641));
        put("云浮市", new LatLng(22.920911970342857, 112.05151269959146));
        put("潮州市", new LatLng(23.662623192615886, 116.62947017362819));
        put("清远市", new LatLng(23.699585, 113.057111));
        put("揭阳市", new LatLng(23.555740488275585, 116.37851218033846));
        put("汕头市", new LatLng(23.35909171772515, 116.68852864054833));
        put("汕尾市", new LatLng(22.79126303654673, 115.38155260365083));
        put("梅州市", new LatLng(24.294177532206206, 116.12953737612247));
        put("韶关市", new LatLng(24.815881278583017, 113.60352734562261));
        put("阳江市", new LatLng(21.864339726138933, 111.98848929181268));
        put("茂名市", new LatLng(21.669064031332095, 110.931542579969));
        put("湛江市", new LatLng(21.276723439012073, 110.36555441392824));
      }};
    }
    return citysLatLngMap;
  }
}
