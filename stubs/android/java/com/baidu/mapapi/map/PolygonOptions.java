/*
 * Stand-in for the Baidu map SDK's PolygonOptions (the Baidu SDKs are served by no registry here); not the real SDK.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    private List<LatLng> points;
    private Stroke stroke;
    private int fillColor = 0xFF000000;

    public PolygonOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    @Override
    Overlay build() {
        if (points == null || points.size() < 3) throw new IllegalArgumentException("a polygon needs at least 3 points");
        return new Polygon(new ArrayList<>(points), stroke, fillColor);
    }
}
