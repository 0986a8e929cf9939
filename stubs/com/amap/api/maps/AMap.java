// Stand-in for the AMap 3D SDK's AMap (com.amap.api.maps; not served by any registry here), not the SDK itself.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map behind a {@link TextureMapView}: keeps the camera position and the markers it is given
 * and has the view redraw them. Nothing is fetched.
 */
public final class AMap {

    private final TextureMapView view;
    private final UiSettings uiSettings;
    private final List<MarkerOptions> markerOptions = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;

    AMap(TextureMapView view) {
        this.view = view;
        this.uiSettings = new UiSettings(new Runnable() {
            @Override
            public void run() {
                AMap.this.view.invalidate();
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.cameraPosition;
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markerOptions.add(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * The markers added so far, oldest first.
     */
    public List<Marker> getMapScreenMarkers() {
        // Every marker added comes back here, whether it is on screen or not, unlike the SDK's
        // method of this name, which gives only the markers in the visible area.
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    List<MarkerOptions> markerOptions() {
        return markerOptions;
    }

    void clear() {
        markerOptions.clear();
        markers.clear();
    }
}
