/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (the Baidu SDKs are served by no registry here); not the real SDK. A marker
 * icon: a snapshot of a view (with the texts it showed) or a drawable resource id. The getters
 * are inspection hooks of this stand-in.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;
    private final String text;

    BitmapDescriptor(Bitmap bitmap, int resourceId, String text) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.text = text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    /** The texts of the view it was made from, joined by spaces; "" for a resource icon. */
    public String getText() {
        return text;
    }
}
