/*
 * Scales each ViewPager page by its distance from the centre, so the current page is at full size
 * and its neighbours shrink to 0.85.
 */
package com.example.jiajiale.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the pages beside the current one, so they show smaller at its edges.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Position 0 gives 1, ±0.5 gives 0.925, and ±1 or beyond is held at 0.85 by the max.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
