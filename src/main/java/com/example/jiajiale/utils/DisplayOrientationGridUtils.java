/*
 * Holds one nested decoration at 4dp on every side, so neighbouring cells sit 8dp apart.
 */
package com.example.jiajiale.utils;

/**
 * Spacing in the six-column grid of orientations.
 */
public class DisplayOrientationGridUtils {

    /**
     * 4dp around each cell.
     */
    public static class SpacesItemDecoration extends DisplayUtils.SpacesItemDecoration {
        public SpacesItemDecoration() {
            super(4, 4, 4, 4);
        }
    }
}
