/*
 * Applies one page of the user's favourites to the collection screen. Success and failure both
 * stop the refresh and load-more indicators first. A non-empty page is merged into the shared
 * list, the page counter advances, and the adapter is created on the first data or refreshed after
 * that. An empty page shows either the empty image or the no-more-data footer. Each success also
 * installs a new item listener on the list.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.jiajiale.activity.MyCollectActivity;
import com.example.jiajiale.adapter.CollectAdapter;
import com.example.jiajiale.bean.HomeListBean;

import java.util.List;

import app.network.api.ResultCallback;

public class CollectLoadCallback extends ResultCallback<List<HomeListBean>> {

    public final MyCollectActivity activity;

    public CollectLoadCallback(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<HomeListBean> data) {
        MyCollectActivity.getRefreshLayout(activity).finishLoadMore();
        MyCollectActivity.getRefreshLayout(activity).finishRefresh();
        if (data != null && data.size() > 0) {
            // Once any non-empty response arrives, a later empty one takes the setNoMoreData(true) branch, not
            // the empty-image branch.
            MyCollectActivity.setHasMore(activity, false);
            // A refresh replaces the list; a further page is appended to it.
            if (MyCollectActivity.isRefreshing(activity)) {
                MyCollectActivity.getList(activity).clear();
            }
            MyCollectActivity.getList(activity).addAll(data);
            MyCollectActivity.nextPage(activity);
            // The adapter, layout manager and divider are set up only once, on the first page with
            // data; calling addItemDecoration again would add a second divider.
            if (MyCollectActivity.getAdapter(activity) == null) {
                MyCollectActivity.setAdapter(activity, new CollectAdapter(activity, MyCollectActivity.getList(activity)));
                MyCollectActivity.getRecyclerView(activity).setLayoutManager(new LinearLayoutManager(activity));
                MyCollectActivity.getRecyclerView(activity).addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
                MyCollectActivity.getRecyclerView(activity).setAdapter(MyCollectActivity.getAdapter(activity));
            } else {
                MyCollectActivity.getAdapter(activity).notifyDataSetChanged();
            }
        } else {
            // The flag is still true only if no non-empty page has arrived since it was last set,
            // meaning there are no favourites to show at all.
            if (MyCollectActivity.isHasMore(activity)) {
                MyCollectActivity.getRefreshLayout(activity).setVisibility(View.GONE);
                MyCollectActivity.getEmptyImage(activity).setVisibility(View.VISIBLE);
            } else {
                MyCollectActivity.getRefreshLayout(activity).setNoMoreData(true);
            }
        }
        // This runs after every success, including empty pages, and replaces the listener each
        // time.
        MyCollectActivity.getRecyclerView(activity).setOnItemClickListener(new CollectItemListener(this));
    }

    /**
     * Failures make the same two layout calls as success, then show the message.
     */
    @Override
    public void onError(Throwable e, String msg) {
        //加载失败
        MyCollectActivity.getRefreshLayout(activity).finishLoadMore();
        MyCollectActivity.getRefreshLayout(activity).finishRefresh();
        activity.showToast(msg);
    }
}
