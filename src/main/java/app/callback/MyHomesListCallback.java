/*
 * Handles each page of the homes list: it ends the refresh and load-more animations, fills the
 * activity's home list, advances the page number and creates or updates the adapter. All state
 * lives in the activity and is read and written through its static accessors. Errors only end the
 * animations.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.adapter.HomeListAdapter;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.utils.DisplayUtils;

import app.network.api.ResultCallback;

import java.util.List;

public class MyHomesListCallback extends ResultCallback<List<HomeListBean>> {
    public final MyHomesActivity activity;

    public MyHomesListCallback(MyHomesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<HomeListBean> data) {
        MyHomesActivity.setHasMore(activity, true);
        
        MyHomesActivity.getRefreshLayout(activity).finishRefresh();
        MyHomesActivity.getRefreshLayout(activity).finishLoadMore();
        
        // On a refresh the old rows are cleared before the new page is added. On load-more the
        // page is appended to the rows already there.
        if (MyHomesActivity.isRefreshing(activity)) {
            MyHomesActivity.getHomeList(activity).clear();
        }
        if (data != null && data.size() > 0) {
            MyHomesActivity.getRefreshLayout(activity).setVisibility(View.VISIBLE);
            MyHomesActivity.getNullDataImg(activity).setVisibility(View.GONE);
            MyHomesActivity.getHomeList(activity).addAll(data);
            // The page number advances only after a non-empty page, so an empty response asks for
            // the same page next time.
            MyHomesActivity.nextPageNumber(activity);
            // The recycler setup runs once, on the first non-empty page, so the spacing decoration
            // is not stacked. Later pages add to the list passed to the adapter and only notify
            // it.
            if (MyHomesActivity.getHomeListAdapter(activity) == null) {
                MyHomesActivity.setHomeListAdapter(activity, new HomeListAdapter(activity, MyHomesActivity.getHomeList(activity), MyHomesActivity.isCheckMode(activity)));

                MyHomesActivity.getHomeRecycler(activity).setLayoutManager(new LinearLayoutManager(activity));
                MyHomesActivity.getHomeRecycler(activity).addItemDecoration(new DisplayUtils.SpacesItemDecoration());
                MyHomesActivity.getHomeRecycler(activity).setAdapter(MyHomesActivity.getHomeListAdapter(activity));
            } else {
                MyHomesActivity.getHomeListAdapter(activity).notifyDataSetChanged();
            }
        } else {
            // An empty page shows the empty image only when isReloadOnRefresh is true. Otherwise
            // the layout just gets setNoMoreData(true).
            if (MyHomesActivity.isReloadOnRefresh(activity)) {
                MyHomesActivity.getRefreshLayout(activity).setVisibility(View.GONE);
                MyHomesActivity.getNullDataImg(activity).setVisibility(View.VISIBLE);
            } else {
                MyHomesActivity.getRefreshLayout(activity).setNoMoreData(true);
            }
        }

        // The click listener is attached again after every success once an adapter exists, even
        // when the page was empty.
        if (MyHomesActivity.getHomeListAdapter(activity) != null) {
            MyHomesActivity.getHomeListAdapter(activity).setItemClickListener(new MerchantHomeItemListener(this));
        }
    }

    @Override
    public void onError(Throwable throwable, String msg) {
        MyHomesActivity.getRefreshLayout(activity).finishRefresh();
        MyHomesActivity.getRefreshLayout(activity).finishLoadMore();
    }
}
