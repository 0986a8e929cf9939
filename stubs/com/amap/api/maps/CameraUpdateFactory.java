// Stand-in for the AMap 3D SDK's CameraUpdateFactory (com.amap.api.maps; not served by any registry here), not the SDK itself.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Makes camera moves.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
