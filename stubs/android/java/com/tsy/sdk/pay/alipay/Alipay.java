/*
 * Stand-in for tsy pay's Alipay (served by no registry here); not the real library. Billing
 * stand-in: it never takes money. doPay answers on the main thread with onCancel, as a user
 * leaving the cashier. Only a test may switch it to answer success, through the package-private
 * field stubPaid (the app never touches it).
 */
package com.tsy.sdk.pay.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Alipay {

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        /** 1: result parse error; 2: pay code failure; 3: network error. */
        void onError(int error_code);

        void onCancel();
    }

    /** Test-only switch: true makes doPay answer success. */
    static boolean stubPaid;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final AlipayResultCallBack callback;

    public Alipay(Context context, String payInfo, AlipayResultCallBack callback) {
        this.callback = callback;
    }

    public void doPay() {
        if (callback == null) return;
        main.post(() -> {
            if (stubPaid) callback.onSuccess();
            else callback.onCancel();
        });
    }
}
