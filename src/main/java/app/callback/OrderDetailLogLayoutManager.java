/*
 * Lays out a RecyclerView as a plain vertical linear list tied to an OrderDetailBindCallback
 * owner, changing nothing except the vertical-scroll switch.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager that never allows vertical scrolling of the RecyclerView it drives.
 */
public class OrderDetailLogLayoutManager extends LinearLayoutManager {
    /**
     * Stored only; nothing in this class reads it.
     */
    public final OrderDetailBindCallback owner;

    public OrderDetailLogLayoutManager(OrderDetailBindCallback owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean canScrollVertically() {
        // 禁止垂直滚动
        return false;
    }
}
