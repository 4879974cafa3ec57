/*
 * Implements the picker's ImageLoader with Glide, loading URIs through the context from
 * CommonConfig with animation turned off, and builds plain ImageViews.
 */
package com.quaderia.common.util.image.cache;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.quaderia.common.CommonConfig;
import com.quaderia.common.util.image.GlideApp;
import com.imnjh.imagepicker.ImageLoader;

public class GlideImageLoader implements ImageLoader{

    @Override
    public void bindImage(ImageView imageView, Uri uri, int width, int height) {
        // override resizes the loaded image to width by height before it is set into the view.
        GlideApp.with(CommonConfig.getContext())
                .load(uri)
                .override(width, height)
                .dontAnimate()
                .into(imageView);

    }

    @Override
    public void bindImage(ImageView imageView, Uri uri) {
        GlideApp.with(CommonConfig.getContext())
                .load(uri)
                .dontAnimate()
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the view's bounds and crops any overflow, unlike the fake view, which
        // keeps the default scale type.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public ImageView createFakeImageView(Context context) {
        return new ImageView(context);
    }
}
