/*
 * Handles one page of ClientBean results for AllClientFragment and changes only the fragment's
 * state, through its static accessors. Every reply first ends the refresh and load-more. An empty
 * reply then returns early, so hasMore, the refreshing flag, the page number and the list change
 * only when rows arrive. On failure, the list and page number are left as they were and the
 * message is shown as a short toast.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.fragment.AllClientFragment;

import java.util.List;

/**
 * Fills the all-clients fragment's list from one loaded page. Taps open the PT order detail
 * through AllClientPtOrderClickListener.
 */
public class AllClientPlatformGroupCallback extends ResultCallback<List<ClientBean>> {
    /**
     * The fragment that every step reads and changes. The click listener gets it through this
     * callback.
     */
    public final AllClientFragment fragment;

    public AllClientPlatformGroupCallback(AllClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ClientBean> data) {
        AllClientFragment.getRefreshLayout(fragment).finishRefresh();
        AllClientFragment.getRefreshLayout(fragment).finishLoadMore();
        // A null list counts as empty. On the first load, the empty view replaces the list. On
        // later loads, the rows already shown are kept and only the refresh layout is told.
        if (data == null || data.size() <= 0) {
            if (AllClientFragment.isHasMore(fragment)) {
                AllClientFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AllClientFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
                return;
            }
            AllClientFragment.getRefreshLayout(fragment).setNoMoreData(true);
            return;
        }
        AllClientFragment.getEmptyImg(fragment).setVisibility(View.GONE);
        AllClientFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
        // The first page that brings rows clears this flag. From then on, an empty reply takes the
        // setNoMoreData(true) branch instead of showing the empty image.
        AllClientFragment.setHasMore(fragment, false);
        // A refresh clears the old rows first; otherwise the page is appended. The flag is reset
        // afterwards, so only one page per refresh clears.
        if (AllClientFragment.isRefreshing(fragment)) {
            AllClientFragment.getClientList(fragment).clear();
        }
        AllClientFragment.setRefreshing(fragment, false);
        // Example: with 10 rows already listed, a load-more page of 5 leaves 15. During a refresh
        // the clear runs first and leaves 5.
        AllClientFragment.getClientList(fragment).addAll(data);
        // Advanced only after rows were added, because an empty reply returned before reaching
        // this line.
        AllClientFragment.nextPageNum(fragment);
        // The adapter is created once over the fragment's list. Later pages append to that list
        // and just notify.
        if (AllClientFragment.getClientAdapter(fragment) == null) {
            AllClientFragment.setClientAdapter(fragment, new AllClientAdapter(fragment.getContext(), AllClientFragment.getClientList(fragment)));
            AllClientFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            AllClientFragment.getRecyclerView(fragment).setAdapter(AllClientFragment.getClientAdapter(fragment));
        } else {
            AllClientFragment.getClientAdapter(fragment).notifyDataSetChanged();
        }
        // Set again on each success, so taps index the freshly filled list.
        AllClientFragment.getClientAdapter(fragment).setItemClickListener(new AllClientPtOrderClickListener(this));
    }

    @Override
    public void onFailure(Throwable throwable, String message) {
        AllClientFragment.getRefreshLayout(fragment).finishRefresh();
        AllClientFragment.getRefreshLayout(fragment).finishLoadMore();
        // The toast uses the refresh layout's context. No list, flag or page state is touched.
        Toast.makeText(AllClientFragment.getRefreshLayout(fragment).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
