/*
 * Stand-in for the Baidu map SDK's SDKInitializer (the Baidu SDKs are served by no registry
 * here); not the real SDK. Nothing to load: it only keeps the application context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
