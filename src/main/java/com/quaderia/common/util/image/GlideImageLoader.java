/*
 * Hands each banner slide's path to the project's ImageLoader singleton for display.
 */
package com.quaderia.common.util.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * 使用Glide进行轮播图片加载
 */

public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String; any other object type throws ClassCastException here.
        ImageLoader.getInstance().load(context,(String)path,imageView);
    }
}
