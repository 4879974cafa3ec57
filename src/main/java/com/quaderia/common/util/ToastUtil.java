/*
 * Shows short or long toasts from any thread by posting the work to the main looper. A single
 * Toast is reused, so a new message replaces the text of the one on screen instead of queuing
 * another. That shared Toast is built lazily from CommonConfig's context on first use and is read
 * and written only inside the posted runnables.
 */
package com.quaderia.common.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.quaderia.common.CommonConfig;

/**
 * 防止多次点击后Toast没来得及刷新
 */
public class ToastUtil {
    /**
     * Toast must be touched on the main thread, so every show goes through this handler.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void toastS(@NonNull String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void toastS(@StringRes int msgRes) {
        showToast(msgRes, Toast.LENGTH_SHORT);
    }

    public static void toastL(@NonNull String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    public static void toastL(@StringRes int msgRes) {
        showToast(msgRes, Toast.LENGTH_LONG);
    }

    @SuppressLint("ShowToast")
    private static void showToast(String text, int duration) {
        HANDLER.post(() -> {
            // setText and show update the toast in place; only the first call builds one.
            if (sToast != null) {
                sToast.setText(text);
                sToast.setDuration(duration);
            } else {
                sToast = Toast.makeText(CommonConfig.getContext(), text, duration);
            }
            sToast.show();
        });
    }

    @SuppressLint("ShowToast")
    private static void showToast(int resId, int duration) {
        HANDLER.post(() -> {
            if (sToast != null) {
                sToast.setText(resId);
                sToast.setDuration(duration);
            } else {
                sToast = Toast.makeText(CommonConfig.getContext(), resId, duration);
            }
            sToast.show();
        });
    }
}
