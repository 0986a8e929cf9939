// Stand-in for the AMap 3D SDK's UiSettings (com.amap.api.maps; not served by any registry here), not the SDK itself.
package com.amap.api.maps;

/**
 * The map's controls. The stand-in has no gestures; it draws the zoom buttons while enabled.
 */
public final class UiSettings {

    private final Runnable onChange;
    private boolean zoomControlsEnabled = true;

    UiSettings(Runnable onChange) {
        this.onChange = onChange;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        onChange.run();
    }

    /**
     * The stand-in never reacts to gestures, so there is nothing to switch.
     */
    public void setAllGesturesEnabled(boolean enabled) {
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
