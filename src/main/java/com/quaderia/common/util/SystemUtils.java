package com.quaderia.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands work to other apps: sharing text and the phone dialer.
 */
public class SystemUtils {

    /**
     * Opens the share sheet for a plain text.
     *
     * @param chooserTitle title of the share sheet
     */
    public static void systemShare(Context context, String subject, String text, String chooserTitle) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(send, chooserTitle));
    }

    /**
     * Opens the dialer with the number filled in; the user still has to place the call.
     */
    public static void callTelDial(Context context, String phone) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.toastS("没有可以打开的应用");
        }
    }
}
