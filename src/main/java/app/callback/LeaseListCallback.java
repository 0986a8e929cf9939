/*
 * Handles one page of the lease list for MyLeaseActivity. Both outcomes first end the refresh
 * layout's load-more and refresh states. A page with data is appended, after the list is cleared
 * if the activity is refreshing, and the page counter moves on. The adapter is created on the
 * first such page and only refreshed after that. An empty or null page either shows the empty
 * image or marks the layout as having no more data, chosen by the activity's has-more flag.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.jiajiale.activity.MyLeaseActivity;
import com.example.jiajiale.adapter.LeaseAdapter;
import com.example.jiajiale.bean.LeaseBean;

import java.util.List;

import app.network.api.ResultCallback;

public class LeaseListCallback extends ResultCallback<List<LeaseBean>> {
    public final MyLeaseActivity activity;

    public LeaseListCallback(MyLeaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<LeaseBean> list) {
        MyLeaseActivity.getRefreshLayout(this.activity).finishLoadMore();
        MyLeaseActivity.getRefreshLayout(this.activity).finishRefresh();
        if (list != null && list.size() > 0) {
            // Any page with data clears the flag, so a later empty page takes the no-more-data
            // branch below rather than showing the empty image.
            MyLeaseActivity.setHasMore(this.activity, false);
            // The list is cleared only on refresh, so loading more keeps earlier rows, e.g. page 2
            // is appended after page 1.
            if (MyLeaseActivity.isRefreshing(this.activity)) {
                MyLeaseActivity.getList(this.activity).clear();
            }
            MyLeaseActivity.getList(this.activity).addAll(list);
            MyLeaseActivity.nextPage(this.activity);
            if (MyLeaseActivity.getAdapter(this.activity) == null) {
                MyLeaseActivity.setAdapter(this.activity, new LeaseAdapter(this.activity, MyLeaseActivity.getList(this.activity)));
                MyLeaseActivity.getRecyclerView(this.activity).setLayoutManager(new LinearLayoutManager(this.activity));
                MyLeaseActivity.getRecyclerView(this.activity).setAdapter(MyLeaseActivity.getAdapter(this.activity));
            } else {
                MyLeaseActivity.getAdapter(this.activity).notifyDataSetChanged();
            }
            // The item click listener is set on every page with data, with this callback as its
            // owner.
            MyLeaseActivity.getAdapter(this.activity).setItemClickListener(new LeaseItemClickListener(this));
            return;
        }
        if (MyLeaseActivity.isHasMore(this.activity)) {
            MyLeaseActivity.getRefreshLayout(this.activity).setVisibility(View.GONE);
            MyLeaseActivity.getEmptyImage(this.activity).setVisibility(View.VISIBLE);
        } else {
            MyLeaseActivity.getRefreshLayout(this.activity).setNoMoreData(true);
        }
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        MyLeaseActivity.getRefreshLayout(this.activity).finishLoadMore();
        MyLeaseActivity.getRefreshLayout(this.activity).finishRefresh();
        this.activity.showToast(msg);
    }
}
