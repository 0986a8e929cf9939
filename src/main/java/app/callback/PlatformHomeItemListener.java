/*
 * Routes taps on the MyHomesActivity home list according to the screen's mode. Normal browsing
 * opens HomeDetailActivity for the tapped home. In check mode, the tap either opens the order-time
 * dialog when isShowTime is set, or returns the home's id, cover, title, size text, label and
 * price to the calling screen. Every path reads the activity's home list by position, so adapter
 * positions must match that list.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.adapter.HomeListAdapter;
import com.example.jiajiale.bean.HomeListBean;

public class PlatformHomeItemListener implements HomeListAdapter.OnItemClickListener {
    /**
     * Only its activity field is used.
     */
    public final HomeListLoadCallback owner;

    public PlatformHomeItemListener(HomeListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        // Taps do nothing while the home list is null or empty. The position must index that list.
        if (MyHomesActivity.getHomeList(owner.activity) != null && MyHomesActivity.getHomeList(owner.activity).size() > 0) {
            // In check mode a tap either opens the order dialog or returns the home to the caller.
            // Outside check mode it opens the detail screen.
            if (MyHomesActivity.isCheckMode(owner.activity)) {
                // When isShowTime is set, nothing is returned here and the screen stays open; only
                // the dialog is shown, with the tapped position.
                if (MyHomesActivity.isShowTime(owner.activity)) {
                    MyHomesActivity.showOrderDialog(owner.activity, position);
                } else {
                    // Hand the chosen home back to the calling screen
                    Intent intent = new Intent();
                    // Each extra reads the list again by the same position, so all of them
                    // describe one home as long as the list does not change during this call.
                    intent.putExtra("homeid", MyHomesActivity.getHomeList(owner.activity).get(position).getId());
                    intent.putExtra("homeimg", MyHomesActivity.getHomeList(owner.activity).get(position).getCover());
                    intent.putExtra("hometitle", MyHomesActivity.getHomeList(owner.activity).get(position).getHouse_info_all());
                    // For example, built-up 89, 3 bedrooms, 2 living rooms and 1 toilet give
                    // "89m²·3室2厅1卫".
                    intent.putExtra("homesize", MyHomesActivity.getHomeList(owner.activity).get(position).getBuilt_up() + "m²·" + MyHomesActivity.getHomeList(owner.activity).get(position).getBedroom() + "室" + MyHomesActivity.getHomeList(owner.activity).get(position).getLiving_room() + "厅" + MyHomesActivity.getHomeList(owner.activity).get(position).getToilet() + "卫");
                    intent.putExtra("homelabel", MyHomesActivity.getHomeList(owner.activity).get(position).getLabel());
                    intent.putExtra("homeprice", MyHomesActivity.getHomeList(owner.activity).get(position).getPrice());
                    // The result is set before finish() so the caller receives these extras with
                    // RESULT_OK.
                    owner.activity.setResult(Activity.RESULT_OK, intent);
                    owner.activity.finish();
                }
            } else {
                // The list screen stays open underneath because startActivity is used, not a
                // result request.
                Intent intent = new Intent(owner.activity, HomeDetailActivity.class);
                // These extra keys are what the receiving screen reads, so renaming one breaks
                // that link.
                intent.putExtra("homeid", MyHomesActivity.getHomeList(owner.activity).get(position).getId());
                // The fixed value 平台 is sent as myorpub next to homeid for the detail screen to
                // read.
                intent.putExtra("myorpub", "平台");
                owner.activity.startActivity(intent);
            }
        }
    }
}
