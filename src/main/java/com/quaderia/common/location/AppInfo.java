/*
 * The package name, label and icon of an installed app offered for navigation, fixed at
 * construction, as APPUtil.appInfo builds them from the package manager.
 */
package com.quaderia.common.location;

import android.graphics.drawable.Drawable;

/**
 * An installed app offered for navigation.
 */
public class AppInfo {

    private final String packageName;

    /**
     * The app's label, or for this app's own entry the browser-navigation caption that getMapApps
     * passes in.
     */
    private final String appName;

    private final Drawable appIcon;

    public AppInfo(String packageName, String appName, Drawable appIcon) {
        this.packageName = packageName;
        this.appName = appName;
        this.appIcon = appIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
