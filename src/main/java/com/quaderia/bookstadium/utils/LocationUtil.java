/*
 * Gets the device position once through the location SDK's LocationClient and reports latitude,
 * longitude and city to a listener, also caching the coordinates in static fields. Permission is
 * checked first; if it is missing, it is requested and the call ends with no callback, so the
 * caller must call again after the grant. Each call creates, configures and starts its own client,
 * which stops itself after the first result.
 */
package com.quaderia.bookstadium.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quaderia.bookstadium.config.BookStadiumApplication;
import com.quaderia.common.util.PermissionUtil;

/**
 * 百度地图经纬度定位工具
 */


public class LocationUtil {

    /**
     * Last coordinates delivered; both stay 0.0 until the first callback runs.
     */
    public static double cacheLat, cacheLng;

    private static String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,    //精确定位
            Manifest.permission.ACCESS_COARSE_LOCATION   //粗略定位
    };

    /**
     * @param object Activity或者Fragment
     */
    public static void getMyLocation(Object object, OnGetMyLocationListener listener) {
        // An Activity is already a Context and a support Fragment supplies its own; any other
        // object is rejected with IllegalArgumentException.
        Context context;
        if (object instanceof Activity) {
            context = (Context) object;
        } else if (object instanceof Fragment) {
            context = ((Fragment) object).getContext();
        } else {
            throw new IllegalArgumentException("The first param should be Fragment or Activity.");
        }

        if (!PermissionUtil.hasPermissions(context, permissions)) {
            PermissionUtil.requestPermissions(object, 1001, permissions);
            return;
        }

        // A holder object is needed because the anonymous listener can only capture effectively
        // final locals; its hasExec flag lets only the first location through.
        SyncObject syncObject = new SyncObject();

        LocationClient locationClient = new LocationClient(BookStadiumApplication.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Results come back in the bd09ll coordinate type set here.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setScanSpan(0);
        locationClient.setLocOption(option);

        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (syncObject.hasExec) {
                    return;
                }
                syncObject.hasExec = true;

                //获取定位类型、定位误差、反编译地址（例如xx区xx街道xx道路第xx号）
                double latitude = bdLocation.getLatitude();   //获取纬度信息
                double longitude = bdLocation.getLongitude();    //获取经度信息
                cacheLat = latitude;
                cacheLng = longitude;
                float radius = bdLocation.getRadius();    //获取定位精度，默认值为0.0f
                String coorType = bdLocation.getCoorType();
                //获取经纬度坐标类型，以LocationClientOption中设置过的经纬度坐标类型为准
                int errorCode = bdLocation.getLocType();

                String city = bdLocation.getCity();

                if(listener!=null){
                    listener.onGetLatLng(latitude,longitude,city);
                }
                // Stopping after the first result ends updates, and the hasExec guard ignores any
                // callback that still arrives.
                locationClient.stop();
            }
        });
        locationClient.start();
        locationClient.requestLocation();
    }

    private static class SyncObject{
        public boolean hasExec;
    }

    public interface OnGetMyLocationListener{
        void onGetLatLng(double lat,double lng,String currentCity);
    }
}
