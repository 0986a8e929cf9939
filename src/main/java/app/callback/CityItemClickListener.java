/*
 * Handles a tap on a city in the address popup: it marks the row selected, shows the city's name,
 * stores its id as the district filter, closes the popup, clears the query text and starts a
 * refresh so the home list reloads with the new filter.
 */
package app.callback;

import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.adapter.SerchAdapter;
import com.example.jiajiale.bean.CityListBean;

public class CityItemClickListener implements SerchAdapter.SerchListener {
  public final MyHomesActivity activity;

  public CityItemClickListener(MyHomesActivity activity) {
    this.activity =activity;
  }

  @Override
  public void onItemClick(int position) {
    MyHomesActivity.setAddressSelected(activity, position);
    MyHomesActivity.getAddressAdapter(activity).setSelectedPosition(position);
    MyHomesActivity.getAddressAdapter(activity).notifyDataSetChanged();
    // get(position) needs position to be a valid index into the same city list the adapter shows.
    MyHomesActivity.getAddressText(activity).setText(MyHomesActivity.getCityList(activity).get(position).getName());
    MyHomesActivity.setDistrictIndex(activity, MyHomesActivity.getCityList(activity).get(position).getId());
    MyHomesActivity.getAddressPopup(activity).dismiss();
    MyHomesActivity.setQueryText(activity, null);
    MyHomesActivity.getRefreshLayout(activity).autoRefresh();
  }
}
