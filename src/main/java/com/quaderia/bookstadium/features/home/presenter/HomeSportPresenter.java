/*
 * Loads the home screen's data and pushes it to HomeSportContract.HomeSportView: sport types, two
 * hot news items, a paged stadium list, and area and city lists, fetched through HomeSportModel or
 * CommonModel. Sport types and top-level cities are saved with SPUtil as JSON arrays of per-item
 * JSON strings. When that saved text is present, getSportTypes and getCityList read it back
 * instead of calling the network. The static getters getSpSportTypeList and getSpCityList parse
 * the same saved text once and keep the result in static fields, so callers need no presenter
 * instance. stadiumBeanToViewData turns a server stadium record into the adapter's display
 * strings.
 */
package com.quaderia.bookstadium.features.home.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quaderia.bookstadium.config.AppConfig;
import com.quaderia.bookstadium.features.home.adapter.NewsAdapter;
import com.quaderia.bookstadium.features.home.adapter.SportTypeAdapter;
import com.quaderia.bookstadium.features.home.adapter.StadiumAdapter;
import com.quaderia.bookstadium.features.home.bean.remotebean.CityBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.SportTypeBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumItemBean;
import com.quaderia.bookstadium.features.home.contract.HomeSportContract;
import com.quaderia.bookstadium.model.CommonModel;
import com.quaderia.bookstadium.model.HomeSportModel;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.bookstadium.utils.ResponseHelper;
import com.quaderia.common.base.BasePresenter;
import com.quaderia.common.net.HttpError;
import com.quaderia.common.net.HttpResultSubscriber;
import com.quaderia.common.net.Pager;
import com.quaderia.common.util.SPUtil;
import com.google.gson.JsonArray;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSportPresenter extends BasePresenter<HomeSportContract.HomeSportView> implements HomeSportContract.HomeSportPresenter {

    private HomeSportModel sportModel = getModel(HomeSportModel.class);
    private CommonModel commonModel = getModel(CommonModel.class);
    /**
     * These static caches serve getSpSportTypeList and getSpCityList and are shared by all
     * instances. Null means not loaded yet, or the saved text was empty or unparseable. Only those
     * two getters assign them; the save methods do not, so a loaded list stays as it is after
     * newer data is saved.
     */
    private static List<SportTypeAdapter.SportTypeData> sportTypeList;
    private static List<DialogUtils.SheetData> cityList;

    @Override
    public void getSportTypes() {

        // Saved text from an earlier successful fetch is used instead of the network. Once that
        // text is non-empty, the method returns here even if parsing throws; in that case the view
        // is shown nothing and no request is made.
        String sportInfoJson = SPUtil.getString(AppConfig.SP_KEY_SPORT_TYPE_JSON);
        if (!TextUtils.isEmpty(sportInfoJson)) {
            try {
                JSONArray jsonArray = new JSONArray(sportInfoJson);
                List<SportTypeAdapter.SportTypeData> list = sportTypeJsonToList(jsonArray);
                mView.showSportTypes(list);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        mView.showLoading();
        // The sport-type request sends an empty parameter map.
        HashMap<String, String> map = new HashMap<>();

        Disposable disposable = sportModel.getSportTypes(map, new HttpResultSubscriber<Pager<SportTypeBean>>() {
            @Override
            public void onSuccess(Pager<SportTypeBean> sportTypeBeanPager) {
                // The reply is sorted ascending by sort index before mapping, so indices 3, 1, 2
                // arrive as 1, 2, 3. The view gets the name, id and image URL of each type. The
                // same list is then saved, so the next call takes the saved-text branch above.
                mView.hideLoading();
                // A null list becomes empty, as in the other handlers.
                List<SportTypeBean> sportTypes = sportTypeBeanPager.list == null ? new ArrayList<>() : sportTypeBeanPager.list;

                // 排序
                Collections.sort(sportTypes, (t1, t2) -> (t1.getSortIndex() - t2.getSortIndex()));

                List<SportTypeAdapter.SportTypeData> list = new ArrayList<>();

                for (int i = 0; i < sportTypes.size(); i++) {
                    SportTypeAdapter.SportTypeData data = new SportTypeAdapter.SportTypeData(
                            sportTypes.get(i).getTypeName(),
                            sportTypes.get(i).getId(),
                            sportTypes.get(i).getImgUrl()
                    );
                    list.add(data);
                }
                mView.showSportTypes(list);
                saveSportInfo2Sp(list);
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {

                // On failure only loading is hidden; the view gets no list and nothing is saved.
                mView.hideLoading();
            }
        });
        addDisposable(disposable);
    }

    /**
     * 只取两个展示
     */
    @Override
    public void getHotNews() {

        // This asks for page 1 of news with type "0" and page size 2, so at most two items are
        // requested.
        mView.showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("pageNo", "1");
        map.put("pageSize", "2");

        Disposable disposable = commonModel.getNewsList(map, new HttpResultSubscriber<Pager<NewsAdapter.NewsItemData>>() {
            @Override
            public void onSuccess(Pager<NewsAdapter.NewsItemData> newsItemDataPager) {

                mView.hideLoading();

                // A null or empty page is reported through onGetHotNewsFailed, the same callback
                // used for a network failure.
                if (newsItemDataPager.list == null || newsItemDataPager.list.isEmpty()) {
                    mView.onGetHotNewsFailed();
                    return;
                }
                mView.showHotNewList(newsItemDataPager.list);

            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {

                mView.hideLoading();
                mView.onGetHotNewsFailed();
            }
        });

        addDisposable(disposable);
    }

    @Override
    public void getStadiumList(int pageNo, String typeId, String cityCode, double lat, double lng) {
        // Without a city code no request is made. The view is told the refresh finished and the
        // list failed, and loading is never shown.
        if (TextUtils.isEmpty(cityCode)) {
            mView.refreshFinish();
            mView.onGetStadiumListFailed();
            return;
        }
        mView.showLoading();

        Map<String, String> map = new HashMap<>();
        // The page number comes from the caller, and each page asks for 10 stadiums. typeId is
        // sent only when non-empty; otherwise the request carries no type field at all.
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "10"); // default value
        if (!TextUtils.isEmpty(typeId)) {
            map.put("typeId", typeId);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            map.put("cCode", cityCode);
        }
        // Coordinates are sent as Java's default double text, so 30.25 becomes "30.25" and 0.0
        // becomes "0.0".
        map.put("latitude", "" + lat);
        map.put("longitude", "" + lng);

        Disposable disposable = commonModel.getStadiumList(map, new HttpResultSubscriber<Pager<StadiumItemBean>>() {
            @Override
            public void onSuccess(Pager<StadiumItemBean> stadiumItemBeanPager) {
                mView.hideLoading();
                mView.refreshFinish();
                if (stadiumItemBeanPager.list == null) {
                    stadiumItemBeanPager.list = new ArrayList<>();
                }
                List<StadiumAdapter.StadiumItemData> stadiumItemDatas = new ArrayList<>();
                // Both coordinates must exceed 0.01 for the position to count as located. (0, 0),
                // and any negative latitude or longitude, count as not located, which leaves every
                // distance string empty.
                boolean isLocated = lat > 0.01 && lng > 0.01;
                for (int i = 0; i < stadiumItemBeanPager.list.size(); i++) {
                    stadiumItemDatas.add(stadiumBeanToViewData(stadiumItemBeanPager.list.get(i), isLocated));
                }
                // onGetStadiumListSuccess is sent even for an empty page.
                // ResponseHelper.hasMoreData reads the pager to tell the view whether more pages
                // follow.
                mView.onGetStadiumListSuccess();
                mView.showStadiums(stadiumItemDatas, ResponseHelper.hasMoreData(stadiumItemBeanPager));
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                mView.refreshFinish();
                mView.hideLoading();
                mView.onGetStadiumListFailed();
            }
        });

        addDisposable(disposable);
    }

    @Override
    public void getCityList(String parentCode, boolean showResult) {

        // The saved city list is used only when a result is to be shown, no parent code is given
        // and saved text exists. A parent code, or showResult false, always goes to the network.
        if (showResult) {
            String cityInfoJson = SPUtil.getString(AppConfig.SP_KEY_CITY_JSON);
            if (TextUtils.isEmpty(parentCode) && !TextUtils.isEmpty(cityInfoJson)) {
                try {
                    JSONArray jsonArray = new JSONArray(cityInfoJson);
                    List<DialogUtils.SheetData> list = cityJsonToList(jsonArray);
                    mView.showCityList(list, showResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
        }

        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        // The code field is sent only with a parent code. Up to 100 areas are requested in a
        // single page.
        if (!TextUtils.isEmpty(parentCode)) {
            map.put("code", parentCode);
        }
        map.put("pageNo", "1");
        map.put("pageSize", "100");

        Disposable disposable = commonModel.getAreaList(map, new HttpResultSubscriber<Pager<CityBean>>() {
            @Override
            public void onSuccess(Pager<CityBean> cityBeanPager) {

                mView.hideLoading();

                // A null or empty reply only hides loading; showCityList is not called.
                if (cityBeanPager.list == null || cityBeanPager.list.isEmpty()) {
                    return;
                }

                List<DialogUtils.SheetData> list = new ArrayList<>();
                for (int i = 0; i < cityBeanPager.list.size(); i++) {
                    CityBean bean = cityBeanPager.list.get(i);
                    DialogUtils.SheetData data = new DialogUtils.SheetData(
                            bean.getName(),
                            bean.getId(),
                            bean.getCode()
                    );
                    list.add(data);

                }

                mView.showCityList(list, showResult);
                // Only the list fetched without a parent code is saved, so sub-area lists never
                // overwrite the saved city list.
                if (TextUtils.isEmpty(parentCode)) {
                    saveCityInfo2Sp(list);
                }
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {

                mView.hideLoading();
            }
        });
        addDisposable(disposable);
    }

    /**
     * Each entry's toJsonString result is added as a string element, so the saved text is an array
     * of strings. cityJsonToList later parses each element back into an object.
     */
    public static void saveCityInfo2Sp(List<DialogUtils.SheetData> list) {
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.add(list.get(i).toJsonString());
        }
        SPUtil.putString(AppConfig.SP_KEY_CITY_JSON, jsonArray.toString());
    }

    @Override
    public List<DialogUtils.SheetData> getCityList() {
        return null;
    }

    @Override
    public void getMyCity() {
    }

    private void saveSportInfo2Sp(List<SportTypeAdapter.SportTypeData> list) {

        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.add(list.get(i).toJsonString());
        }
        SPUtil.putString(AppConfig.SP_KEY_SPORT_TYPE_JSON, jsonArray.toString());
    }

    /**
     * Reads code, text and id from each element. An element that fails to parse still adds a
     * SheetData with whatever fields were set before the error, so the result has one entry per
     * array element.
     */
    private static List<DialogUtils.SheetData> cityJsonToList(JSONArray jsonArray) {
        List<DialogUtils.SheetData> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {

            DialogUtils.SheetData data = new DialogUtils.SheetData();
            try {
                JSONObject jo = new JSONObject(jsonArray.optString(i));
                data.code = jo.getString("code");
                data.text = jo.getString("text");
                data.id = jo.getString("id");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(data);
        }
        return list;
    }

    /**
     * Handles each element the same way as cityJsonToList, but reads name, id and imgUrl.
     */
    private static List<SportTypeAdapter.SportTypeData> sportTypeJsonToList(JSONArray jsonArray) {
        List<SportTypeAdapter.SportTypeData> list = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            SportTypeAdapter.SportTypeData data = new SportTypeAdapter.SportTypeData();
            try {
                JSONObject jo = new JSONObject(jsonArray.optString(i));
                data.name = jo.getString("name");
                data.id = jo.getString("id");
                data.imgUrl = jo.getString("imgUrl");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            list.add(data);
        }

        return list;
    }

    public static List<SportTypeAdapter.SportTypeData> getSpSportTypeList() {

        // The first non-null result is kept for the life of the process, and later calls return it
        // without reading SPUtil again.
        if (sportTypeList != null) {
            return sportTypeList;
        }

        // Empty saved text, or a parse failure below, leaves the cache null, so the next call
        // tries again.
        String sportInfoJson = SPUtil.getString(AppConfig.SP_KEY_SPORT_TYPE_JSON);
        if (TextUtils.isEmpty(sportInfoJson)) {
            sportTypeList = null;
            return null;
        }

        try {
            JSONArray jsonArray = new JSONArray(sportInfoJson);
            sportTypeList = sportTypeJsonToList(jsonArray);
            return sportTypeList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sportTypeList = null;
        return null;
    }

    public static List<DialogUtils.SheetData> getSpCityList() {

        // This is the same memoized load as getSpSportTypeList, applied to the saved city text.
        if (cityList != null) {
            return cityList;
        }
        String cityInfoJson = SPUtil.getString(AppConfig.SP_KEY_CITY_JSON);
        if (TextUtils.isEmpty(cityInfoJson)) {
            cityList = null;
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(cityInfoJson);
            cityList = cityJsonToList(jsonArray);
            return cityList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cityList = null;
        return null;
    }

    public static StadiumAdapter.StadiumItemData stadiumBeanToViewData(StadiumItemBean stadiumItemBean, boolean isLocated) {

        StadiumAdapter.StadiumItemData data = new StadiumAdapter.StadiumItemData();
        // A null bean gives an item with no fields set, not null.
        if (stadiumItemBean == null) {
            return data;
        }
        data.setStadiumId(stadiumItemBean.getId());
        // Image URLs arrive joined by "|" and may contain empty parts. The first non-empty part,
        // prefixed with IMAGE_PREFIX, becomes the image. For "|a.jpg|b.jpg" the parts are "",
        // "a.jpg" and "b.jpg", so the image is IMAGE_PREFIX + "a.jpg". If every part is empty, no
        // image is set.
        String[] imgArr = stadiumItemBean.getImgUrls().split("\\|"); // 可能数组中存在空
        for (int i = 0; i < imgArr.length; i++) {
            if (imgArr[i].length() > 0 ) {
                data.setImg(AppConfig.IMAGE_PREFIX + imgArr[i]);
                break;
            }
        }

        data.setStadiumName(stadiumItemBean.getStadiumName());
        // City, area and street are joined with no separator between them.
        data.setAddress(stadiumItemBean.getCityName() + stadiumItemBean.getAreaName() + stadiumItemBean.getStreet());

        // Without a location the distance is an empty string. Otherwise a distance above 1000 is
        // divided by 1000 and given the kilometre suffix; any other distance keeps the metre
        // suffix. Both use two decimals: 1534 gives 1.53 kilometres, 850 gives 850.00 metres, and
        // exactly 1000 stays 1000.00 metres.
        data.setDistance(
                !isLocated ? "" : (stadiumItemBean.getDistance() > 1000.0d ? String.format(Locale.getDefault(), "%.2f千米", stadiumItemBean.getDistance() / 1000.0) : String.format(Locale.getDefault(), "%.2f米", stadiumItemBean.getDistance()))
        );
        data.setCancelable(stadiumItemBean.isCancelable());
        data.setOrderable(stadiumItemBean.isOrderable());
        // The lowest price is formatted with two decimals in the default locale, so 30 gives
        // "30.00". Some locales use a comma as the decimal mark here.
        data.setPrice(String.format(Locale.getDefault(), "%.2f", stadiumItemBean.getLowestPrice()));
        return data;

    }

}
