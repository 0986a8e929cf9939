/*
 * RecyclerView measured with an unbounded height so that it lays out every row and can sit inside
 * another scrolling container.
 */
package com.example.jiajiale.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that is as tall as all its rows, for a list placed inside another scrolling list
 * (the hot banks in the bank picker's list header).
 */
public class ExpandRecyclerView extends RecyclerView {

    public ExpandRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits carry the mode; AT_MOST with that size lets the list take the height of all its
        // rows.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
