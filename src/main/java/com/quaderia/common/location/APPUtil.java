package com.quaderia.common.location;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.quaderia.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Navigation through the installed map apps (Baidu, Gaode), or through Baidu's web directions.
 */
public class APPUtil {

    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";

    public static final String PACKAGE_GAODE = "com.autonavi.minimap";

    private static final String BROWSER_NAVIGATION = "网页导航";

    /**
     * The installed map apps, followed by an entry for this app itself that stands for browser
     * navigation. Empty when no map app is installed.
     */
    public static List<AppInfo> getMapApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (String packageName : new String[]{PACKAGE_BAIDU, PACKAGE_GAODE}) {
            AppInfo info = appInfo(pm, packageName, null);
            if (info != null) {
                apps.add(info);
            }
        }
        if (!apps.isEmpty()) {
            AppInfo self = appInfo(pm, context.getPackageName(), BROWSER_NAVIGATION);
            if (self != null) {
                apps.add(self);
            }
        }
        return apps;
    }

    private static AppInfo appInfo(PackageManager pm, String packageName, String name) {
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            String label = name != null ? name : String.valueOf(pm.getApplicationLabel(info));
            return new AppInfo(packageName, label, pm.getApplicationIcon(info));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Route planning in the Baidu app from one point to another (BD-09 coordinates).
     */
    public static void startNative_Baidu(Context context, Location from, Location to) {
        String uri = "baidumap://map/direction" + route(from, to) + "&src=" + Uri.encode(context.getPackageName());
        start(context, uri, PACKAGE_BAIDU);
    }

    /**
     * Navigation in the Gaode app from the current position to the point (GCJ-02 coordinates).
     */
    public static void startNative_Gaode(Context context, Location to) {
        String uri = "androidamap://navi?sourceApplication=" + Uri.encode(context.getPackageName())
                + String.format(Locale.US, "&lat=%f&lon=%f", to.getLatitude(), to.getLongitude())
                + "&dev=0&style=2";
        start(context, uri, PACKAGE_GAODE);
    }

    /**
     * Baidu's web directions from one point to another (BD-09 coordinates).
     */
    public static String getWebUrl_Baidu(Location from, Location to) {
        return "http://api.map.baidu.com/direction" + route(from, to) + "&output=html&src=" + Uri.encode("com.quaderia.bookstadium");
    }

    /**
     * The query of Baidu's directions, by car from one point to another (BD-09 coordinates).
     */
    private static String route(Location from, Location to) {
        return "?origin=" + Uri.encode("latlng:" + latLng(from) + "|name:我的位置")
                + "&destination=" + Uri.encode("latlng:" + latLng(to) + "|name:目的地")
                + "&coord_type=bd09ll&mode=driving";
    }

    private static String latLng(Location location) {
        return String.format(Locale.US, "%f,%f", location.getLatitude(), location.getLongitude());
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.toastS("未能打开地图应用");
        }
    }
}
