package com.quaderia.common;

import android.content.Context;

import com.quaderia.common.net.HeaderData;
import com.quaderia.common.util.Utils;

/**
 * Settings of the common library, given once by the application at start: the context, the API
 * host that HttpManager uses as base URL, and the HeaderData whose token goes with every request.
 */
public class CommonConfig {

    private static String sHost;

    private static HeaderData sHeaderData;

    /**
     * Keeps the HeaderData instance itself, so a token set on it afterwards reaches the requests.
     *
     * @param context any context; its application context is kept
     * @param host    API base URL, e.g. "http://127.0.0.1:8080/"
     */
    public static void init(Context context, String host, HeaderData headerData) {
        Context appContext = context.getApplicationContext();
        // Utils holds the context for the whole library.
        Utils.init(appContext != null ? appContext : context);
        sHost = host;
        sHeaderData = headerData;
    }

    /**
     * Replaces the HeaderData; the next request reads the new one.
     */
    public static void initHeaderData(HeaderData headerData) {
        sHeaderData = headerData;
    }

    /**
     * The application context given to init. Throws when init has not run yet.
     */
    public static Context getContext() {
        return Utils.getContext();
    }

    public static String getHost() {
        return sHost;
    }

    public static HeaderData getHeaderData() {
        return sHeaderData;
    }
}
