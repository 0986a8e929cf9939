/*
 * Handles one page of MyLookActivity's viewing records. Both outcomes first end the refresh
 * layout's load-more and refresh states. Data is appended, after the list is cleared on refresh,
 * and the page counter advances. The adapter is created once and only refreshed after that. An
 * empty page either shows the empty image or marks no more data, chosen by the has-more flag.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.jiajiale.activity.MyLookActivity;
import com.example.jiajiale.adapter.MyLookAdapter;
import com.example.jiajiale.bean.LookBean;

import java.util.List;

import app.network.api.ResultCallback;

/**
 * Loads one page of viewing records. Paging matches the lease list, but the row listener is set on
 * every response.
 */
public class MyLookLoadCallback extends ResultCallback<List<LookBean>> {
    public final MyLookActivity activity;

    public MyLookLoadCallback(MyLookActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<LookBean> list) {
        MyLookActivity.getRefreshLayout(this.activity).finishLoadMore();
        MyLookActivity.getRefreshLayout(this.activity).finishRefresh();
        if (list != null && list.size() > 0) {
            if (MyLookActivity.isRefreshing(this.activity)) {
                MyLookActivity.getList(this.activity).clear();
            }
            // Any page with data clears the has-more flag.
            MyLookActivity.setHasMore(this.activity, false);
            MyLookActivity.getList(this.activity).addAll(list);
            MyLookActivity.nextPage(this.activity);
            if (MyLookActivity.getAdapter(this.activity) == null) {
                MyLookActivity.setAdapter(this.activity, new MyLookAdapter(this.activity, MyLookActivity.getList(this.activity)));
                MyLookActivity.getRecyclerView(this.activity).setLayoutManager(new LinearLayoutManager(this.activity));
                MyLookActivity.getRecyclerView(this.activity).setAdapter(MyLookActivity.getAdapter(this.activity));
            } else {
                MyLookActivity.getAdapter(this.activity).notifyDataSetChanged();
            }
        } else if (MyLookActivity.isHasMore(this.activity)) {
            MyLookActivity.getRefreshLayout(this.activity).setVisibility(View.GONE);
            MyLookActivity.getEmptyImage(this.activity).setVisibility(View.VISIBLE);
        } else {
            MyLookActivity.getRefreshLayout(this.activity).setNoMoreData(true);
        }
        // This runs for every successful response, including empty pages and before any adapter
        // exists. The new LookItemListener reads rows from the activity's list at tap time, so it
        // always sees the current rows.
        MyLookActivity.getRecyclerView(this.activity).setOnItemClickListener(new LookItemListener(this));
    }

    /**
     * Failures make the same two layout calls as success, then show the message.
     */
    @Override
    public void onFailure(Throwable throwable, String msg) {
        MyLookActivity.getRefreshLayout(this.activity).finishLoadMore();
        MyLookActivity.getRefreshLayout(this.activity).finishRefresh();
        this.activity.showToast(msg);
    }
}
