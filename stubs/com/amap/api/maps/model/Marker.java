// Stand-in for the AMap 3D SDK's Marker (com.amap.api.maps.model; not served by any registry here), not the SDK itself.
package com.amap.api.maps.model;

/**
 * A marker on the map, as {@code AMap.addMarker} returns it.
 */
public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public boolean isDraggable() {
        return options.isDraggable();
    }
}
