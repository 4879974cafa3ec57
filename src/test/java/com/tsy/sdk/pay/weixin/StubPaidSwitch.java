package com.tsy.sdk.pay.weixin;

/** Test side only: lets a test make the WXPay billing stand-in answer paid, and back. */
public final class StubPaidSwitch {

    private StubPaidSwitch() {
    }

    public static void set(boolean paid) {
        WXPay.stubPaid = paid;
    }
}
