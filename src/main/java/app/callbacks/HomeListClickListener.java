/*
 * Handles taps on the home list, reading rows from the query fragment's list data through the
 * result callback that attached it. When the fragment's getMyHome flag is false, it opens the
 * detail screen for the tapped home. When the flag is true, it passes the home's fields to the
 * fragment's query listener instead.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.adapter.HomeListAdapter;
import com.example.jiajiale.fragment.QueryFragment;

public class HomeListClickListener implements HomeListAdapter.OnItemClickListener {
    public final HomeListResultCallback outer;

    public HomeListClickListener(HomeListResultCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(int position) {
        if (!QueryFragment.getMyHome(outer.fragment)) {
            // The null and empty check guards only this branch; the query-listener branch indexes
            // the list directly.
            if (QueryFragment.getListData(outer.fragment) != null && QueryFragment.getListData(outer.fragment).size() > 0) {
                Intent intent = new Intent(outer.fragment.getContext(), HomeDetailActivity.class);
                intent.putExtra("homeid", QueryFragment.getListData(outer.fragment).get(position).getId());
                intent.putExtra("myorpub", "普通");
                outer.fragment.startActivity(intent);
            }
        } else {
            // The size summary joins area, bedrooms, living rooms and toilets, e.g. 90, 3, 2 and 1
            // give "90m²·3室2厅1卫".
            QueryFragment.getQueryListener(outer.fragment).onQuery(QueryFragment.getListData(outer.fragment).get(position).getId(), QueryFragment.getListData(outer.fragment).get(position).getCover(), QueryFragment.getListData(outer.fragment).get(position).getHouse_info_all(),
                    QueryFragment.getListData(outer.fragment).get(position).getBuilt_up() + "m²·" + QueryFragment.getListData(outer.fragment).get(position).getBedroom() + "室"
                            + QueryFragment.getListData(outer.fragment).get(position).getLiving_room() + "厅" + QueryFragment.getListData(outer.fragment).get(position).getToilet() + "卫", QueryFragment.getListData(outer.fragment).get(position).getLabel(),
                    QueryFragment.getListData(outer.fragment).get(position).getPrice());
        }
    }
}
