/*
 * Spaces grid cells so the gaps between columns are equal while the outer columns stay flush with
 * the edges. Spacing is in raw pixels, with no density scaling.
 */
package com.example.jiajiale.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing in a grid of spanCount columns: rowSpacing px between rows, columnSpacing px between
 * columns, none at the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int rowSpacing;
    public final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position modulo spanCount gives the column, which holds only when every item spans a
        // single column.
        int column = position % spanCount;
        // Left and right are split so that every cell gives up the same total width. With 3
        // columns and 30px, column 0 gets 0/20, column 1 gets 10/10 and column 2 gets 20/0,
        // leaving 30px between neighbours and none at either edge.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // Only the first spanCount items count as the first row, so no gap appears above the grid.
        outRect.top = position >= spanCount ? rowSpacing : 0;
    }
}
