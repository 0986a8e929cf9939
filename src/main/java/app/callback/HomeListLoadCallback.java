/*
 * Applies one page of home listings to MyHomesActivity: it ends both refresh and load-more
 * spinners, replaces the rows on a refresh or appends them otherwise, advances the page number
 * when rows arrive, and shows the list, an empty-state image or a no-more-data footer.
 */
package app.callback;

import app.network.api.ResultCallback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.adapter.HomeListAdapter;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.utils.DisplayUtils;

import java.util.List;

/**
 * 加载数据时使用
 */
public class HomeListLoadCallback extends ResultCallback<List<HomeListBean>> {
  public final  MyHomesActivity activity;

  public HomeListLoadCallback(MyHomesActivity activity) {
    this.activity =activity;
  }

  @Override
  public void onSuccess(List<HomeListBean> data) {
    MyHomesActivity.setHasMore(activity, true);//能加载
    // Both are finished so whichever one started this request stops spinning.
    MyHomesActivity.getRefreshLayout(activity).finishRefresh();
    MyHomesActivity.getRefreshLayout(activity).finishLoadMore();
    // Clearing before adding makes a refresh replace the rows rather than append to them.
    if (MyHomesActivity.isRefreshing(activity)) {
      MyHomesActivity.getHomeList(activity).clear();//控件的内容及显示清空
    }
    if (data != null && data.size() > 0) {//有数据
      MyHomesActivity.getRefreshLayout(activity).setVisibility(View.VISIBLE);
      MyHomesActivity.getNullDataImg(activity).setVisibility(View.GONE);
      MyHomesActivity.getHomeList(activity).addAll(data);
      MyHomesActivity.nextPageNumber(activity);
      // The adapter, layout manager and spacing decoration are set up once, on the first non-empty
      // page; later pages only notify the adapter, so the decoration is not added twice.
      if (MyHomesActivity.getHomeListAdapter(activity) == null) {
        MyHomesActivity.setHomeListAdapter(activity, new HomeListAdapter(activity, MyHomesActivity.getHomeList(activity), MyHomesActivity.isCheckMode(activity)));
        MyHomesActivity.getHomeRecycler(activity).setLayoutManager(new LinearLayoutManager(activity));
        MyHomesActivity.getHomeRecycler(activity).addItemDecoration(new DisplayUtils.SpacesItemDecoration());
        MyHomesActivity.getHomeRecycler(activity).setAdapter(MyHomesActivity.getHomeListAdapter(activity));
      } else {
        MyHomesActivity.getHomeListAdapter(activity).notifyDataSetChanged();
      }
    } else {
      if (MyHomesActivity.isReloadOnRefresh(activity)) {
        MyHomesActivity.getRefreshLayout(activity) .setVisibility(View.GONE);
        MyHomesActivity.getNullDataImg(activity).setVisibility(View.VISIBLE);
      } else {
        MyHomesActivity.getRefreshLayout(activity).setNoMoreData(true);
      }
    }
    // A new click listener wrapping this callback is attached after every successful load once an
    // adapter exists.
    if (MyHomesActivity.getHomeListAdapter(activity) != null) {
      MyHomesActivity.getHomeListAdapter(activity).setItemClickListener(new PlatformHomeItemListener(this));
    }
  }

  @Override
  public void onError(Throwable e, String msg) {
    // On failure the rows and page number stay as they were.
    MyHomesActivity.getRefreshLayout(activity).finishRefresh();
    MyHomesActivity.getRefreshLayout(activity).finishLoadMore();
  }

}
