/*
 * Confirms a house visit from the MyHomesActivity order popup. If a visit time has been picked, it
 * packs the house at the stored position and the chosen time into a result intent, closes the
 * popup and finishes. Otherwise it asks the user to pick a time. Any open time picker is closed
 * first in both cases.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.bean.HomeListBean;

public class OrderConfirmClickListener implements View.OnClickListener {

  public final MyHomesActivity activity;
  public final int position;

  public OrderConfirmClickListener(MyHomesActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // Closes the time picker if it is still open before handling the click.
    if (MyHomesActivity.getTimePicker(activity) != null && MyHomesActivity.getTimePicker(activity).isShowing()) {
      MyHomesActivity.getTimePicker(activity).dismiss();
    }

    // DateSelectListener sets this flag after a valid time is picked, and
    // OrderPopupDismissListener clears it. Without it, the user is asked to pick a time.
    if (MyHomesActivity.isPriceFilterChanged(activity)) {
      // The extras mirror those MerchantHomeItemListener returns, with hometime and homespe added.
      Intent intent = new Intent();
      // position is fixed at construction, so the list must still hold that index.
      intent.putExtra("homeid", MyHomesActivity.getHomeList(activity).get(position).getId());
      intent.putExtra("homeimg", MyHomesActivity.getHomeList(activity).get(position).getCover());
      intent.putExtra("hometitle", MyHomesActivity.getHomeList(activity).get(position).getHouse_info_all());
      // For example, 89 m², 2 bedrooms, 1 living room and 1 toilet give "89m²·2室1厅1卫".
      intent.putExtra("homesize", MyHomesActivity.getHomeList(activity).get(position).getBuilt_up() + "m²" + "·" + MyHomesActivity.getHomeList(activity).get(position).getBedroom() + "室" + MyHomesActivity.getHomeList(activity).get(position).getLiving_room() + "厅" + MyHomesActivity.getHomeList(activity).get(position).getToilet() + "卫");
      intent.putExtra("homelabel", MyHomesActivity.getHomeList(activity).get(position).getLabel());
      intent.putExtra("homeprice", MyHomesActivity.getHomeList(activity).get(position).getPrice());
      // hometime ends in 上午 or 下午. homespe is 0 for 上午 and 1 otherwise.
      intent.putExtra("hometime", MyHomesActivity.getOrderTime(activity)); //需要传递的字符串
      intent.putExtra("homespe", MyHomesActivity.getOrderTimeIndex(activity)); //传递的时间标识
      // The result must be set before finish for the caller to receive it.
      activity.setResult(Activity.RESULT_OK, intent);
      // The popup is dismissed before finish so its window does not outlive the activity.
      MyHomesActivity.getOrderTimePopup(activity).dismiss();
      activity.finish();
    } else {
      // Nothing is returned and the popup stays open, so a time can still be chosen.
      activity.showToast("请选择约看时间");
    }
  }
}
