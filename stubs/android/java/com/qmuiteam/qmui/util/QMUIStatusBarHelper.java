/*
 * Stand-in for QMUI's QMUIStatusBarHelper (QMUI 1.x is served by no registry here); not the real
 * library. Written from the app's calls: only getStatusbarHeight.
 */
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.res.Resources;

public class QMUIStatusBarHelper {

    /** The platform's status bar height in pixels, or 24dp when the platform names none. */
    public static int getStatusbarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id != 0) {
            int height = res.getDimensionPixelSize(id);
            if (height > 0) return height;
        }
        return (int) (24 * res.getDisplayMetrics().density + 0.5f);
    }
}
