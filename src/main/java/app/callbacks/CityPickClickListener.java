/*
 * Applies a city picked in the address popup. It marks the row selected, shows the city's name,
 * stores its id as the area filter and its position, and closes the popup. It then clears the
 * search text and starts a list refresh.
 */
package app.callbacks;

import com.example.jiajiale.adapter.SerchAdapter;
import com.example.jiajiale.fragment.QueryFragment;

public class CityPickClickListener implements SerchAdapter.SerchListener {
    public final QueryFragment fragment;

    public CityPickClickListener(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        QueryFragment.getAddressAdapter(fragment).setSelectedPosition(position);
        QueryFragment.getAddressAdapter(fragment).notifyDataSetChanged();
        QueryFragment.getAddressText(fragment).setText(QueryFragment.getCityList(fragment).get(position).getName());
        QueryFragment.setAreaId(fragment, QueryFragment.getCityList(fragment).get(position).getId());
        QueryFragment.setAddressSelected(fragment, position);
        QueryFragment.getAddressPopup(fragment).dismiss();

        // The search text is cleared before autoRefresh, so the refresh that follows runs with it
        // unset.
        QueryFragment.setSearchText(fragment, null);
        QueryFragment.getRefreshLayout(fragment).autoRefresh();

    }
}
