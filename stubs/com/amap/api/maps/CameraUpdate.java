// Stand-in for the AMap 3D SDK's CameraUpdate (com.amap.api.maps; not served by any registry here), not the SDK itself.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * A camera move, made by {@link CameraUpdateFactory} and applied by {@link AMap#moveCamera}.
 */
public final class CameraUpdate {

    final CameraPosition cameraPosition;

    CameraUpdate(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }
}
