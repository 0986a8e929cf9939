// Stand-in for the AMap 3D SDK's MarkerOptions (com.amap.api.maps.model; not served by any registry here), not the SDK itself.
package com.amap.api.maps.model;

/**
 * What a marker is made of: its position, whether it may be dragged, and its image.
 */
public final class MarkerOptions {

    private LatLng position;
    private boolean draggable;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
