/*
 * Fills HomeFragment's home list from a successful request and sets up the RecyclerView on first
 * use. Each success replaces every row in place, then either builds the adapter or notifies the
 * existing one, and caches the result under the "homedata" key. A failure leaves the list, adapter
 * and cache as they are.
 */
package app.callbacks;

import android.view.View;

import com.example.jiajiale.adapter.HomeListAdapter;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.fragment.HomeFragment;
import com.example.jiajiale.utils.DisplayUtils;

import app.main.core.util.SpUtils;
import app.network.api.ResultCallback;

import java.io.Serializable;
import java.util.List;

public class HomeListCallback extends ResultCallback<List<HomeListBean>> {
    public final HomeFragment fragment;

    public HomeListCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<HomeListBean> list) {
        //刷新数据
        Serializable ser = (Serializable) list;
        // Cleared then refilled, so each success replaces all rows rather than appending a page.
        HomeFragment.getHomeList(fragment).clear();
        HomeFragment.getHomeList(fragment).addAll(list);
        // Only the first success creates the adapter, layout manager and spacing decoration and
        // shows the bottom tip, so the decoration is added once. Later successes only notify the
        // adapter.
        if (HomeFragment.getHomeListAdapter(fragment) == null) {
            HomeFragment.setHomeListAdapter(fragment, new HomeListAdapter(fragment.getContext(),
                    HomeFragment.getHomeList(fragment), false));

            HomeFragment.getRecyclerView(fragment).setLayoutManager(new NonScrollLayoutManager(this,
                    fragment.getContext()));

            HomeFragment.getRecyclerView(fragment).addItemDecoration(new DisplayUtils.SpacesItemDecoration());
            HomeFragment.getRecyclerView(fragment).setAdapter(HomeFragment.getHomeListAdapter(fragment));
            HomeFragment.getBottomTipView(fragment).setVisibility(View.VISIBLE);
        } else {
            HomeFragment.getHomeListAdapter(fragment).notifyDataSetChanged();
        }
        // A new HomeItemClickHandler is created and set on every success.
        HomeFragment.getHomeListAdapter(fragment).setItemClickListener(new HomeItemClickHandler(this));
        //请求接口成功后,本地缓存该数据
        SpUtils.saveObject(fragment.getContext(), ser, "homedata");

    }

    @Override
    public void onFailure(Throwable throwable, String message) {

    }
}
