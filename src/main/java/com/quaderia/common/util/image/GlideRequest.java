/*
 * A Glide request builder whose option setters keep the request's options typed as GlideOptions.
 * Each setter changes the current options directly when they already are GlideOptions. Otherwise
 * it first copies the current RequestOptions into a new GlideOptions and then applies the change.
 * Either way it returns the same builder, so calls chain.
 */
package com.quaderia.common.util.image;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request type that Glide's annotation processor writes for CommonGlideModule, with the
 * members that the app uses. Options set here are kept as GlideOptions.
 *
 * @see RequestBuilder
 */
@SuppressWarnings({"unused", "deprecation"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * @see GlideOptions#override(int, int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int width, int height) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).override(width, height);
        } else {
            // Applying the existing requestOptions onto a fresh GlideOptions carries over earlier
            // settings such as a placeholder, so only the options' type changes.
            this.requestOptions = new GlideOptions().apply(this.requestOptions).override(width, height);
        }
        // Returns this builder rather than a copy, so the change stays on the request that later
        // calls and into() use.
        return this;
    }

    /**
     * @see GlideOptions#dontAnimate()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).dontAnimate();
        } else {
            this.requestOptions = new GlideOptions().apply(this.requestOptions).dontAnimate();
        }
        return this;
    }
}
