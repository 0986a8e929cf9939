/*
 * Merges a page of home listings into the query fragment's list. On success it may cache and
 * clear, ends both refresh animations and appends the rows. It advances the page number and then
 * builds the adapter or notifies it; an empty page shows the empty image or marks no more data.
 * Failures end both animations and toast the message.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import app.main.core.util.SpUtils;
import com.example.jiajiale.adapter.HomeListAdapter;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.fragment.QueryFragment;
import com.example.jiajiale.utils.DisplayUtils;

import java.io.Serializable;
import java.util.List;

public class HomeListResultCallback extends ResultCallback<List<HomeListBean>> {

    public final QueryFragment fragment;

    public HomeListResultCallback(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<HomeListBean> data) {
        // While canRefresh is false, the result is cached and the old list cleared. The flag is
        // then set true, so later pages skip this step.
        if (!QueryFragment.getCanRefresh(fragment)) {
            // Store the received list under "homelistdata"
            SpUtils.saveObject(fragment.getContext(), (Serializable) data, "homelistdata");
            QueryFragment.getListData(fragment).clear();
        }
        QueryFragment.setCanRefresh(fragment, true);
        QueryFragment.getRefreshLayout(fragment).finishLoadMore();
        QueryFragment.getRefreshLayout(fragment).finishRefresh();
        // A refresh clears the list first, so the new page replaces the old rows rather than
        // following them.
        if (QueryFragment.getRefreshing(fragment)) {
            QueryFragment.getListData(fragment).clear();
        }
        if (data != null && data.size() > 0) {
            QueryFragment.getRefreshLayout(fragment).setVisibility(View.VISIBLE);
            QueryFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            QueryFragment.getListData(fragment).addAll(data);
            // The page number advances only when rows arrive, so an empty page leaves it unchanged
            // for the next request.
            QueryFragment.incrementPageNum(fragment);
            // The adapter, layout manager and spacing decoration are set up only on the first
            // non-empty page. Later pages reuse the adapter, which holds the same list, and just
            // notify it.
            if (QueryFragment.getListAdapter(fragment) == null) {
                QueryFragment.setListAdapter(fragment, new HomeListAdapter(fragment.getContext(), QueryFragment.getListData(fragment), QueryFragment.getMyHome(fragment)));

                QueryFragment.getHomeRv(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                QueryFragment.getHomeRv(fragment).addItemDecoration(new DisplayUtils.SpacesItemDecoration());
                QueryFragment.getHomeRv(fragment).setAdapter(QueryFragment.getListAdapter(fragment));
            } else {
                QueryFragment.getListAdapter(fragment).notifyDataSetChanged();
            }
        } else {
            // In refresh mode, an empty result hides the list and shows the empty image; otherwise
            // setNoMoreData(true) is called.
            if (QueryFragment.getRefreshMode(fragment)) {
                QueryFragment.getRefreshLayout(fragment).setVisibility(View.GONE);
                QueryFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            } else {
                QueryFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }

        if (QueryFragment.getListAdapter(fragment) != null) {
            // Each response attaches a fresh click listener, provided an adapter exists.
            QueryFragment.getListAdapter(fragment).setItemClickListener(new HomeListClickListener(this));
        }
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        // On failure, the error message is shown.
        QueryFragment.getRefreshLayout(fragment).finishRefresh();
        QueryFragment.getRefreshLayout(fragment).finishLoadMore();
        Toast.makeText(QueryFragment.getRefreshLayout(fragment).getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }
}
