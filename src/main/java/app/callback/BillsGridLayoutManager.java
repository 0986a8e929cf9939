/*
 * A GridLayoutManager that keeps a LeaseDetailActivity reference and reports that it cannot scroll
 * vertically.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.jiajiale.activity.LeaseDetailActivity;

public class BillsGridLayoutManager extends GridLayoutManager {


	public final LeaseDetailActivity activity;


	public BillsGridLayoutManager(LeaseDetailActivity activity, Context context, int spanCount) {
		super(context, spanCount);
		this.activity = activity;
	}


	@Override
	public boolean canScrollVertically() {
		// Returning false means the RecyclerView never scrolls its rows vertically; it lays them
		// out as they are.
		return false;
	}
}
