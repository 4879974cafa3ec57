/*
 * Turns a screen's payment-type code into the list of PayUtils channel constants that screen may
 * offer.
 */
package com.quaderia.bookstadium.utils;

import org.jetbrains.annotations.NotNull;

public class PayChannelHelper {

    @NotNull
    public static int[] genChannelArray(int type){
        // Unknown types keep this empty array, so the result is never null.
        int[] intArr = new int[0];
        switch (type){
            case 0:
                intArr = new int[]{PayUtils.WX_PAY, PayUtils.ALI_PAY};
                break;
            case 1:
                intArr = new int[]{PayUtils.ALI_PAY};
                break;
            case 2:
                intArr = new int[]{PayUtils.WX_PAY};
                break;
        }

        return intArr;
    }

}
