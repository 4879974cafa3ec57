/*
 * Runs a payment through one of two SDK channels. doPay gets a Context from a Fragment or
 * Activity, checks a fixed permission set, then hands the order's JSON string to wxPay or aliPay
 * by channel constant. Each SDK callback shows a toast and passes the outcome to an optional
 * PayResultListener. Without the permissions, doPay only requests them and pays nothing.
 */
package com.quaderia.bookstadium.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.quaderia.bookstadium.features.home.bean.remotebean.PayParamsBean;
import com.quaderia.common.util.PermissionUtil;
import com.quaderia.common.util.ToastUtil;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

public class PayUtils {

    public static final int WX_PAY = 0;
    public static final int ALI_PAY = 1;

    /**
     * All four must be granted before either channel runs; otherwise doPay only requests them.
     */
    private static final String[] PayPermissions = new String[]{
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 支付
     * @param payModel  支付实体
     */
    public static void doPay(Object fragment, PayParamsBean payModel,int channel, PayResultListener listener) {
        Context context;
        if (fragment instanceof Fragment) {
            context = ((Fragment) fragment).getContext();
        } else if (fragment instanceof Activity) {
            // An Activity is already a Context, so it is cast directly.
            context = ((Context) fragment);
        } else {
            throw new IllegalArgumentException("The first param should be Fragment or Activity instance.");
        }
        if (PermissionUtil.hasPermissions(context, PayPermissions)) {
            // A channel value other than WX_PAY or ALI_PAY matches no case, so nothing happens and
            // the listener is never called.
            switch (channel) {
                case WX_PAY:
                    // The WX path passes the bean's pay id to WXPay.init as the app id.
                    wxPay(context, payModel.getPayId(), payModel.getJSONString(), listener);
                    break;
                case ALI_PAY:
                    aliPay(context, payModel.getJSONString(), listener);
                    break;
            }
        } else {
            // Uses request code 1001. The payment is not resumed here, so the caller must call
            // doPay again once permissions are granted.
            PermissionUtil.requestPermissions(fragment, 1001, PayPermissions);
        }

    }

    /**
     * 微信支付
     */
    private static void wxPay(final Context context,  String appid ,final String payInfo, PayResultListener listener) {
        WXPay.init(context, appid);
        WXPay.getInstance().doPay(payInfo, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                ToastUtil.toastS("支付成功");
                if(listener != null) listener.payResult(true,0);
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 get a specific toast; any other code shows no toast but is still
                // passed to the listener.
                switch (error_code) {
                    case 1:
                        ToastUtil.toastS("未安装微信或微信版本过低");
                        break;
                    case 2:
                        ToastUtil.toastS("参数错误");
                        break;
                    case 3:
                        ToastUtil.toastS("支付失败");
                        break;
                }
                if(listener != null) listener.payResult(false,error_code);
            }

            @Override
            public void onCancel() {
                ToastUtil.toastS("支付取消");
                if(listener != null) listener.payResult(false,-1);
            }
        });
    }

    /**
     * 支付宝
     */
    private static void aliPay(final Context context, final String payInfo, PayResultListener listener) {
        // Unlike the WX path, an Alipay object is built on each call and doPay is invoked on it
        // right away.
        new Alipay(context, payInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                ToastUtil.toastS("支付成功");
                if(listener != null) listener.payResult(true,0);
            }

            @Override
            public void onDealing() {
                // A pending result only toasts; the listener is not called, so callers get no
                // outcome for this case.
                ToastUtil.toastS("支付处理中...");
            }

            @Override
            public void onError(int error_code) {
                switch (error_code) {
                    case 1:
                        ToastUtil.toastS("支付失败:支付结果解析错误");
                        break;
                    case 2:
                        ToastUtil.toastS("支付错误:支付码支付失败");
                        break;
                    case 3:
                        ToastUtil.toastS("支付失败:网络连接错误");
                        break;
                    default:
                        ToastUtil.toastS("支付错误");
                        break;
                }
                if(listener != null) listener.payResult(false,error_code);
            }

            @Override
            public void onCancel() {
                ToastUtil.toastS("支付取消");
                if(listener != null) listener.payResult(false,-1);
            }
        }).doPay();
    }

    /**
     * Receives the outcome: (true, 0) on success, (false, -1) on cancel, otherwise (false, the
     * channel's own error code).
     */
    public static interface PayResultListener{
        public void payResult(boolean isSuccess, int error_code);
    }

}
