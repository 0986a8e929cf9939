/*
 * Gives RecyclerView items fixed gaps measured in dp. SpacesItemDecoration stores four side values
 * and turns them into pixels each time offsets are asked for. The subclasses here and in the
 * neighbouring utils classes only choose the four numbers.
 */
package com.example.jiajiale.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the rows of a vertical list.
 */
public class DisplayUtils {

    /**
     * Leaves the given space (in dp) around each item; the no-argument form puts 10dp under each
     * row.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Sizes are in dp and fixed at construction; pixel values are worked out on every layout
         * from the current screen density.
         */
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public SpacesItemDecoration() {
            this(0, 0, 0, 10);
        }

        public SpacesItemDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Density scales dp to px. For example, 10dp at density 2.75 is 27.5, which the int
            // cast truncates to 27px rather than rounding.
            float density = parent.getResources().getDisplayMetrics().density;
            outRect.set((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
        }
    }

    /**
     * Spacing of the group list in the release dialog: rows inset 20dp from the sides, 10dp apart.
     */
    public static class GroupSpacesItemDecoration extends SpacesItemDecoration {
        public GroupSpacesItemDecoration() {
            super(20, 5, 20, 5);
        }
    }
}
