// Stand-in for the AMap 3D SDK's BitmapDescriptor (com.amap.api.maps.model; not served by any registry here), not the SDK itself.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image, made by {@link BitmapDescriptorFactory}.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
