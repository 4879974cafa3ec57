/*
 * Stand-in for the Baidu search SDK's PoiSearch (the Baidu SDKs are served by no registry here); not the real SDK. A small
 * replacement of the place search web service: it answers from poi-data.json beside this class
 * (made-up places, BD09 degrees). A nearby search returns the places whose name or tag holds the
 * keyword within the radius, nearest first, the page pageNum (from 0) of pageCapacity results, or
 * "not found". The answer comes on the main thread after the call returns, like a network reply.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    private static JSONArray data;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** @return false when the option lacks a keyword or a location, or after destroy() */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.location == null) return false;
        final PoiResult result = new PoiResult(nearby(option.keyword, option.location, option.radius, option.pageNum, option.pageCapacity));
        main.post(() -> {
            if (!destroyed && listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        main.removeCallbacksAndMessages(null);
    }

    private static List<PoiInfo> nearby(String keyword, final LatLng centre, int radius, int pageNum, int pageCapacity) {
        List<PoiInfo> found = new ArrayList<>();
        final Map<PoiInfo, Double> distances = new IdentityHashMap<>();
        JSONArray pois = data();
        for (int i = 0; i < pois.length(); i++) {
            JSONObject poi = pois.optJSONObject(i);
            if (poi == null) continue;
            String name = poi.optString("name");
            if (!name.contains(keyword) && !poi.optString("tag").contains(keyword)) continue;
            LatLng at = new LatLng(poi.optDouble("lat"), poi.optDouble("lng"));
            double distance = DistanceUtil.getDistance(centre, at);
            if (distance > radius) continue;
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.location = at;
            found.add(info);
            distances.put(info, distance);
        }
        int from = pageNum * pageCapacity;
        if (from >= found.size()) return null;
        Collections.sort(found, (a, b) -> Double.compare(distances.get(a), distances.get(b)));
        return new ArrayList<>(found.subList(from, Math.min(from + pageCapacity, found.size())));
    }

    private static synchronized JSONArray data() {
        if (data == null) {
            try (InputStream in = PoiSearch.class.getResourceAsStream("poi-data.json")) {
                if (in == null) throw new IllegalStateException("poi-data.json is not on the class path");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                data = new JSONObject(bytes.toString("UTF-8")).getJSONArray("pois");
            } catch (Exception e) {
                throw new IllegalStateException("cannot read the POI stand-in data", e);
            }
        }
        return data;
    }
}
