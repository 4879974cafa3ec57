/*
 * Stand-in for the Baidu map SDK's Stroke (the Baidu SDKs are served by no registry here); not the real SDK. An outline's width and
 * colour.
 */
package com.baidu.mapapi.map;

public final class Stroke {
    public final int strokeWidth;
    public final int color;

    public Stroke(int width, int color) {
        this.strokeWidth = width;
        this.color = color;
    }
}
