/*
 * Stand-in for the Baidu location SDK's LocationClient (the Baidu SDKs are served by no registry here); not the real SDK. A stand-in
 * of the device's position: it reports one fix (on start, and on each request while started) to
 * the registered listeners on the main thread, a moment later as a real fix would arrive. The fix
 * comes from the Java system properties stub.location.lat, stub.location.lng and
 * stub.location.city, by default Guangzhou (23.129, 113.264, 广州市). The values are taken as
 * they are, in whatever coordinate type the option names.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final double DEFAULT_LAT = 23.129;
    private static final double DEFAULT_LNG = 113.264;
    private static final String DEFAULT_CITY = "广州市";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        report(true);
    }

    public void requestLocation() {
        if (started) report(false);
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    /** Posts one fix; with repeat, and a scan span of 1000 ms or more, keeps reporting. */
    private void report(final boolean repeat) {
        main.post(() -> {
            if (!started) return;
            BDLocation location = currentFix();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                if (started) listener.onReceiveLocation(location);
            }
            if (repeat && started && option.scanSpan >= 1000) {
                main.postDelayed(() -> report(true), option.scanSpan);
            }
        });
    }

    private BDLocation currentFix() {
        double lat = number(System.getProperty("stub.location.lat"), DEFAULT_LAT);
        double lng = number(System.getProperty("stub.location.lng"), DEFAULT_LNG);
        String city = System.getProperty("stub.location.city", DEFAULT_CITY);
        return new BDLocation(lat, lng, 30f, option.coorType, 61, option.needAddress ? city : null);
    }

    private static double number(String text, double fallback) {
        if (text == null) return fallback;
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
