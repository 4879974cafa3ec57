/*
 * Stand-in for an internal preference store of the pgyer SDK (com.pgyersdk.f.h; served by no
 * registry here); not the real SDK. a(key, value) keeps a string in the application's shared
 * preferences file "pgyer_stub" (through PgyerProvider.a_4; nothing is kept without a context).
 */
package com.pgyersdk.f;

import android.content.Context;

import com.pgyersdk.PgyerProvider;

public class h {

    public static void a(String key, String value) {
        Context context = PgyerProvider.a_4;
        if (context == null) return;
        context.getSharedPreferences("pgyer_stub", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
