package com.quaderia.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions. Requests go through the Fragment or Activity itself, so the result returns
 * to that object's onRequestPermissionsResult (BaseFragment and BaseActivity turn a full grant into
 * onAllPermissionsGranted).
 */
public class PermissionUtil {

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param fragmentOrActivity a support Fragment or an Activity
     */
    public static void requestPermissions(Object fragmentOrActivity, int requestCode, String... permissions) {
        if (fragmentOrActivity instanceof Fragment) {
            ((Fragment) fragmentOrActivity).requestPermissions(permissions, requestCode);
        } else if (fragmentOrActivity instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) fragmentOrActivity, permissions, requestCode);
        } else {
            throw new IllegalArgumentException("A Fragment or an Activity is needed, not " + fragmentOrActivity);
        }
    }

    /**
     * True when there is at least one result and every one is a grant. A cancelled request has no
     * results.
     */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
