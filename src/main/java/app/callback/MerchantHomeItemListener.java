/*
 * Handles taps on the MyHomesActivity house list, reaching the activity through the
 * MyHomesListCallback that owns this listener. In check mode, a tap either opens the order dialog,
 * when times are shown, or returns the house's fields to the caller and finishes. Outside check
 * mode it opens HomeDetailActivity for that house. All data comes from the activity's home list at
 * the tapped position.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.adapter.HomeListAdapter;

public class MerchantHomeItemListener implements HomeListAdapter.OnItemClickListener {

    /**
     * Only its activity field is used, to reach MyHomesActivity state.
     */
    public final MyHomesListCallback owner;

    public MerchantHomeItemListener(MyHomesListCallback owner) {
        this.owner = owner;
    }

    /**
     * Does nothing while the house list is null or empty.
     */
    @Override
    public void onItemClick(int position) {
        // Only emptiness is checked, so position must already be a valid index into the list.
        if (MyHomesActivity.getHomeList(owner.activity) == null || MyHomesActivity.getHomeList(owner.activity).size() <= 0) {
            return;
        }
        // In check mode the tap picks a house; otherwise it opens the detail screen.
        if (MyHomesActivity.isCheckMode(owner.activity)) {
            // With showTime set, the tap opens the order dialog instead of returning a house.
            if (MyHomesActivity.isShowTime(owner.activity)) {
                MyHomesActivity.showOrderDialog(owner.activity, position);
            } else {
                Intent intent = new Intent();
                // These extras keys match the ones OrderConfirmClickListener returns, so the
                // caller gets the same house fields from either path, without hometime and homespe
                // here.
                intent.putExtra("homeid", MyHomesActivity.getHomeList(owner.activity).get(position).getId());
                intent.putExtra("homeimg", MyHomesActivity.getHomeList(owner.activity).get(position).getCover());
                intent.putExtra("hometitle", MyHomesActivity.getHomeList(owner.activity).get(position).getHouse_info_all());
                // Built from the house fields, e.g. 89, 3, 2, 1 gives "89m²·3室2厅1卫".
                intent.putExtra("homesize", MyHomesActivity.getHomeList(owner.activity).get(position).getBuilt_up() + "m²·" + MyHomesActivity.getHomeList(owner.activity).get(position).getBedroom() + "室" + MyHomesActivity.getHomeList(owner.activity).get(position).getLiving_room() + "厅" + MyHomesActivity.getHomeList(owner.activity).get(position).getToilet() + "卫");
                intent.putExtra("homelabel", MyHomesActivity.getHomeList(owner.activity).get(position).getLabel());
                intent.putExtra("homeprice", MyHomesActivity.getHomeList(owner.activity).get(position).getPrice());
                // The selected house's fields go back to the caller as RESULT_OK.
                owner.activity.setResult(Activity.RESULT_OK, intent);
                owner.activity.finish();
            }
        } else {
            // Opens the detail in the "商户" mode, unlike the "普通" mode used from collections.
            Intent intent = new Intent(owner.activity, HomeDetailActivity.class);
            intent.putExtra("homeid", MyHomesActivity.getHomeList(owner.activity).get(position).getId());
            intent.putExtra("myorpub", "商户");
            owner.activity.startActivity(intent);
        }
    }
}
