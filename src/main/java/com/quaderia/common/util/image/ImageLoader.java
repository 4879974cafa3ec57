package com.quaderia.common.util.image;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views with Glide. Loads follow the lifecycle of the given context.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    public void load(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }

    /**
     * The placeholder shows while loading and stays when the load fails.
     */
    public void load(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Crops the image to a circle; the placeholder shows while loading and stays when the load fails.
     */
    public void loadCircle(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    private static class Holder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }
}
