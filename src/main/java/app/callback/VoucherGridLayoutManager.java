/*
 * Grid layout manager built with a LeaseDetailLoadCallback owner and a column count. The owner is
 * only stored, and apart from turning off vertical scrolling it lays out like a plain
 * GridLayoutManager.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 不允许滚动的GridLayoutManager
 */
public class VoucherGridLayoutManager extends GridLayoutManager {


	public final LeaseDetailLoadCallback owner;


	public VoucherGridLayoutManager(LeaseDetailLoadCallback owner, Context context, int spanCount) {
		super(context, spanCount);
		this.owner = owner;
	}


	/**
	 * Always returns false, so this grid never scrolls vertically on its own.
	 */
	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
