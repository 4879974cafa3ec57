package com.quaderia.common.util.image;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor would write GlideApp, GlideRequest,
 * GlideOptions and GlideRequests into this package from it, and register it through
 * com.bumptech.glide.GeneratedAppGlideModuleImpl; those classes are written by hand here, because
 * the tree already holds GlideRequests.
 */
@GlideModule
public final class CommonGlideModule extends AppGlideModule {

    /**
     * No library declares a Glide module in a manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
