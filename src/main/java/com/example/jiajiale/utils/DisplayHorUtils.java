/*
 * Holds one nested decoration, which fixes the base class's spacing to a right gap only and none
 * elsewhere.
 */
package com.example.jiajiale.utils;

/**
 * Spacing in a horizontal row of choices.
 */
public class DisplayHorUtils {

    /**
     * 10dp right of each choice.
     */
    public static class SpacesItemDecoration extends DisplayUtils.SpacesItemDecoration {
        public SpacesItemDecoration() {
            super(0, 0, 10, 0);
        }
    }
}
