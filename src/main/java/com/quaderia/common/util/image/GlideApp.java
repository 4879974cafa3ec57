package com.quaderia.common.util.image;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point that Glide's annotation processor writes for CommonGlideModule, with the members
 * that the app uses. Glide.with returns GlideRequests because GeneratedAppGlideModuleImpl registers
 * GeneratedRequestManagerFactory.
 *
 * @see Glide#with(Context)
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
