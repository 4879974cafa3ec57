/*
 * Holds a process-wide Context and a SharedPreferences file name, both set at start-up. getContext
 * throws NullPointerException until init runs, and getSpFileName returns an empty string until
 * initSpFileName runs.
 */
package com.quaderia.common.util;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * GemoCommon Library utils
 */
public class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private static String SP_FILE_NAME = "";

    /**
     * 此方法必须第一调用
     *
     * @param context application context
     */
    public static void init(Context context) {
        // The context is kept in a static field for the life of the process, so pass the
        // application context.
        sContext = context;
    }

    /**
     * 程序开始处调用，不然不能保存默认值或没有默认值
     *
     * @param spFileName sharePreferences文件名
     */
    public static void initSpFileName(String spFileName) {
        SP_FILE_NAME = spFileName;
    }

    public static String getSpFileName() {
        return SP_FILE_NAME;
    }

    public static Context getContext() {
        if (sContext == null)
            throw new NullPointerException("请先初始化");

        return sContext;
    }
}
