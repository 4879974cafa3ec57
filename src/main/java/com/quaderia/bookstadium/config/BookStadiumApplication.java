/*
 * Sets up shared utilities, the common network config, crash reporting and the map SDK when the
 * process starts. The network config gets a static header holder carrying the saved login token.
 * The instance and the header data are then available through static getters.
 */
package com.quaderia.bookstadium.config;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.quaderia.bookstadium.features.user.UserManager;
import com.quaderia.common.CommonConfig;
import com.quaderia.common.net.HeaderData;
import com.quaderia.common.util.Utils;
import com.tencent.bugly.Bugly;

public class BookStadiumApplication extends Application {

    /**
     * Built when the class loads and handed to CommonConfig.init. The token is copied into it
     * once, in onCreate.
     */
    private static HeaderData headerData = new HeaderData();

    private static BookStadiumApplication context;

    @Override
    public void onCreate() {
        super.onCreate();
        initUtil();
        CommonConfig.init(this, AppConfig.HOST, headerData);
        // Runs after initUtil and CommonConfig.init, so the token lookup happens only once
        // utilities are set up.
        headerData.setToken(UserManager.getInstance().getToken());
        //初始化腾讯bugly
        Bugly.init(this, AppConfig.BUGLY_APP_ID, false);
        //初始化百度地图sdk
        SDKInitializer.initialize(this);
        // Assigned last, so getContext returns null until onCreate has finished.
        context = this;
    }

    private void initUtil() {
        Utils.init(getApplicationContext());
        Utils.initSpFileName("book_stadium");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate.
        MultiDex.install(this);
    }

    public static HeaderData getHeaderData() {
        // Rebuilds the holder if it is null, using initHeaderData instead of a full
        // CommonConfig.init, and copies the current token in again.
        if (headerData == null) {
            headerData = new HeaderData();
            CommonConfig.initHeaderData(headerData);
            headerData.setToken(UserManager.getInstance().getToken());
        }
        return headerData;
    }

    public static BookStadiumApplication getContext() {
        return context;
    }
}
