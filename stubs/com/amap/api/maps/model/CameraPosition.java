// Stand-in for the AMap 3D SDK's CameraPosition (com.amap.api.maps.model; not served by any registry here), not the SDK itself.
package com.amap.api.maps.model;

/**
 * Where the map looks: the point in the middle, the zoom level, the tilt and the bearing.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt
                + ", bearing=" + bearing + "}";
    }
}
