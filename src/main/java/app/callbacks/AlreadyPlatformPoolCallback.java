/*
 * Applies one page of ClientBean results to AlreadyFragment, reading and writing the list, the
 * adapter, the refreshing and hasMore flags and the page counter through the fragment's static
 * accessors. Both outcomes first stop the refresh and load-more spinners. A non-empty page then
 * updates the rows, the page and the adapter. An empty or null page either shows the empty image
 * or ends load-more. Rows get an OrderPTDetailClickListener built from this callback.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.fragment.AlreadyFragment;

import java.util.List;

/**
 * Receives one page of clients for AlreadyFragment. Rows tapped here open OrderPTDetailActivity.
 */
public class AlreadyPlatformPoolCallback extends ResultCallback<List<ClientBean>> {
    /**
     * The fragment that owns every piece of state this callback touches.
     */
    public final AlreadyFragment fragment;

    public AlreadyPlatformPoolCallback(AlreadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ClientBean> clientBeans) {
        // Both spinners are stopped before the data check, so neither keeps spinning after an
        // empty or null reply.
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();

        // A null list is handled like an empty one.
        if (clientBeans != null && clientBeans.size() > 0) {
            AlreadyFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AlreadyFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // This is cleared by every non-empty page and never set here, so the empty image can
            // appear only until the first rows arrive.
            AlreadyFragment.setHasMore(fragment, false);

            // A refresh drops the old rows before adding the new page. Clearing the flag
            // afterwards makes later pages append.
            if (AlreadyFragment.isRefreshing(fragment)) {
                AlreadyFragment.getClientList(fragment).clear();
            }

            AlreadyFragment.setRefreshing(fragment, false);
            // Example: 10 rows shown plus a load-more page of 5 gives 15, while the same 5 on a
            // refresh leave 5.
            AlreadyFragment.getClientList(fragment).addAll(clientBeans);
            // The page number moves on only after a non-empty page.
            AlreadyFragment.nextPageNum(fragment);

            // The adapter is created once over the shared list. Later pages just notify it, since
            // it holds that same list.
            if (AlreadyFragment.getClientAdapter(fragment) == null) {
                AlreadyFragment.setClientAdapter(fragment, new AllClientAdapter(fragment.getContext(), AlreadyFragment.getClientList(fragment)));
                AlreadyFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AlreadyFragment.getRecyclerView(fragment).setAdapter(AlreadyFragment.getClientAdapter(fragment));
            } else {
                AlreadyFragment.getClientAdapter(fragment).notifyDataSetChanged();
            }

            // Reinstalled on each non-empty page, replacing whatever listener the adapter held
            // before.
            AlreadyFragment.getClientAdapter(fragment).setItemClickListener(new OrderPTDetailClickListener(this));
        } else if (AlreadyFragment.isHasMore(fragment)) {
            AlreadyFragment.getRecyclerView(fragment).setVisibility(View.GONE);
            AlreadyFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
        } else {
            // An empty page after rows have arrived only ends load-more. The rows stay visible and
            // the refreshing flag stays as it was.
            AlreadyFragment.getRefreshLayout(fragment).setNoMoreData(true);
        }
    }

    @Override
    public void onFailure(Throwable ex, String errorMessage) {
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();
        // On failure the list, the page counter and the flags are not touched, and the message is
        // shown through the refresh layout's context.
        Toast.makeText(AlreadyFragment.getRefreshLayout(fragment).getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
