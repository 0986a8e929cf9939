/*
 * Opens HomeDetailActivity for a tapped home row, using the row's position to read its
 * HomeListBean from a list captured at construction.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.adapter.HomeListAdapter;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.fragment.HomeFragment;

import java.util.List;

/**
 * Opens the home detail for a tapped row, passing the row's id and a fixed "myorpub" value.
 */
public class CachedHomeClickListener implements HomeListAdapter.OnItemClickListener {
    public final HomeFragment fragment;
    /**
     * Raw list that is read only at click time. Later changes to this same list object are seen by
     * clicks, a position outside it throws IndexOutOfBoundsException, and an entry that is not a
     * HomeListBean throws ClassCastException.
     */
    public final List items;

    public CachedHomeClickListener(HomeFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(fragment.getContext(), HomeDetailActivity.class);
        // The position indexes items, so items must hold HomeListBean entries in the adapter's
        // order.
        intent.putExtra("homeid", ((HomeListBean) items.get(position)).getId());
        // The "myorpub" extra carries this same constant for every row.
        intent.putExtra("myorpub", "普通");
        // Started without a request code, so no result comes back.
        fragment.startActivity(intent);
    }
}
