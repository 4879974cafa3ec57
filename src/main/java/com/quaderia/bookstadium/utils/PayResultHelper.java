/*
 * After a payment callback, opens the order detail screen for the given id and closes the paying
 * activity, but only on success.
 */
package com.quaderia.bookstadium.utils;

import com.quaderia.bookstadium.features.order.OrderDetailActivity;
import com.quaderia.common.base.BaseActivity;

public class PayResultHelper {

    public static void handlePayResult(BaseActivity baseActivity, String id, boolean result, int type){
        if(result){
            OrderDetailActivity.Companion.startForResult(baseActivity, id);
            baseActivity.finish();
        }
    }

}
