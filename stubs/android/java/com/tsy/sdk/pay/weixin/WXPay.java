/*
 * Stand-in for tsy pay's WXPay (served by no registry here); not the real library. Billing
 * stand-in: it never takes money. doPay answers on the main thread: error 2 (bad parameters) when
 * the pay data is not JSON, else error 1 (WeChat not installed), which is the host's truth. Only a
 * test may switch it to answer success, through the package-private field stubPaid (the app never
 * touches it).
 */
package com.tsy.sdk.pay.weixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPay {

    public interface WXPayResultCallBack {
        void onSuccess();

        /** 1: WeChat missing or too old; 2: bad parameters; 3: payment failed. */
        void onError(int error_code);

        void onCancel();
    }

    /** Test-only switch: true makes doPay answer success. */
    static boolean stubPaid;

    private static WXPay instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private WXPay() {
    }

    public static void init(Context context, String appId) {
        if (instance == null) instance = new WXPay();
    }

    /** The instance made by init, or null before init. */
    public static WXPay getInstance() {
        return instance;
    }

    public void doPay(String payParam, final WXPayResultCallBack callback) {
        if (callback == null) return;
        boolean validParams;
        try {
            new JSONObject(payParam);
            validParams = true;
        } catch (JSONException | NullPointerException e) {
            validParams = false;
        }
        final boolean valid = validParams;
        main.post(() -> {
            if (!valid) callback.onError(2);
            else if (stubPaid) callback.onSuccess();
            else callback.onError(1);
        });
    }
}
