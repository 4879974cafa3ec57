/*
 * Stand-in for the Baidu search SDK's DistrictSearch (the Baidu SDKs are served by no registry here); not the real SDK. A small
 * replacement of the district web service: it answers from district-data.json beside this class
 * (rough hand-drawn outlines). A name matches with or without its 省/市/区/县 suffix; an unknown
 * name gets "not found". The answer comes on the main thread after the call returns.
 */
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DistrictSearch {

    private static JSONArray data;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    /** Drops the listener: an answer still on its way is not delivered. */
    public void destroy() {
        listener = null;
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    /** @return false when the option has no name */
    public boolean searchDistrict(DistrictSearchOption option) {
        if (option == null || option.cityName == null) return false;
        final DistrictResult result = new DistrictResult(outlines(option.cityName));
        main.post(() -> {
            if (listener != null) listener.onGetDistrictResult(result);
        });
        return true;
    }

    private static List<List<LatLng>> outlines(String name) {
        JSONArray districts = data();
        for (int i = 0; i < districts.length(); i++) {
            JSONObject district = districts.optJSONObject(i);
            if (district == null || !bare(district.optString("name")).equals(bare(name))) continue;
            List<List<LatLng>> result = new ArrayList<>();
            JSONArray outlines = district.optJSONArray("outlines");
            for (int o = 0; outlines != null && o < outlines.length(); o++) {
                JSONArray points = outlines.optJSONArray(o);
                List<LatLng> line = new ArrayList<>();
                for (int p = 0; points != null && p < points.length(); p++) {
                    JSONArray point = points.optJSONArray(p);
                    if (point != null) line.add(new LatLng(point.optDouble(0), point.optDouble(1)));
                }
                result.add(line);
            }
            return result;
        }
        return null;
    }

    private static String bare(String name) {
        String s = name.trim();
        return s.length() > 1 && "省市区县".indexOf(s.charAt(s.length() - 1)) >= 0 ? s.substring(0, s.length() - 1) : s;
    }

    private static synchronized JSONArray data() {
        if (data == null) {
            try (InputStream in = DistrictSearch.class.getResourceAsStream("district-data.json")) {
                if (in == null) throw new IllegalStateException("district-data.json is not on the class path");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                data = new JSONObject(bytes.toString("UTF-8")).getJSONArray("districts");
            } catch (Exception e) {
                throw new IllegalStateException("cannot read the district stand-in data", e);
            }
        }
        return data;
    }
}
