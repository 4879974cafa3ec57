/*
 * Stand-in for the Baidu map SDK's BaiduMap (the Baidu SDKs are served by no registry here); not the real SDK. A renderer that
 * draws nothing: it keeps the overlays added (until clear()), the centre and zoom that
 * animations set, and the marker click listeners. The stub* methods are inspection and
 * input hooks of this stand-in (a tap on a marker is stubClickMarker).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        /** @return true when the click is handled */
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private final List<MapStatusUpdate> animations = new ArrayList<>();
    private LatLng center;
    private float zoom = 12;
    private boolean myLocationEnabled;
    private int mapType = MAP_TYPE_NORMAL;

    BaiduMap() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) added.add(addOverlay(option));
        return added;
    }

    /** Removes every overlay. */
    public void clear() {
        overlays.clear();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        animateMapStatus(update, 300);
    }

    /** Applies the change at once (nothing is drawn, so there is nothing to animate). */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        if (update == null) return;
        animations.add(update);
        if (update.target != null) center = update.target;
        if (!Float.isNaN(update.zoom)) zoom = Math.max(3, Math.min(21, update.zoom));
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) markerClickListeners.add(listener);
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    /** The overlays on the map, in the order added. */
    public List<Overlay> stubOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    /** Every status change asked for, in order. */
    public List<MapStatusUpdate> stubAnimations() {
        return Collections.unmodifiableList(animations);
    }

    /** The current centre, or null before any was set. */
    public LatLng stubCenter() {
        return center;
    }

    public float stubZoom() {
        return zoom;
    }

    /** A tap on a marker that is on the map: the listeners in order until one handles it. */
    public boolean stubClickMarker(Marker marker) {
        if (!overlays.contains(marker)) return false;
        for (OnMarkerClickListener listener : new ArrayList<>(markerClickListeners)) {
            if (listener.onMarkerClick(marker)) return true;
        }
        return false;
    }
}
