/*
 * Holds only one nested decoration, which fixes the base class's spacing at 5dp on all four sides.
 */
package com.example.jiajiale.utils;

/**
 * Spacing in the five-column grid of room types.
 */
public class DisplayGridUtils {

    /**
     * 5dp around each cell.
     */
    public static class SpacesItemDecoration extends DisplayUtils.SpacesItemDecoration {
        public SpacesItemDecoration() {
            super(5, 5, 5, 5);
        }
    }
}
