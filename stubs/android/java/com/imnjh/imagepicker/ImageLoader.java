/*
 * Stand-in for imagepicker's ImageLoader interface (com.imnjh.imagepicker is served by no
 * registry here); not the real library. The shape that the app's Glide loader implements.
 */
package com.imnjh.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void bindImage(ImageView imageView, Uri uri, int width, int height);

    void bindImage(ImageView imageView, Uri uri);

    ImageView createImageView(Context context);

    ImageView createFakeImageView(Context context);
}
