/*
 * Resets the order-time choice on MyHomesActivity whenever its popup closes. It clears the
 * price-filter flag and restores the time label through the activity's static accessors.
 */
package app.callback;

import android.graphics.Color;
import android.widget.PopupWindow;

import com.example.jiajiale.activity.MyHomesActivity;

public class OrderPopupDismissListener implements PopupWindow.OnDismissListener {
  /**
   * The screen whose static accessors hold the flag and the time label.
   */
  public final MyHomesActivity activity;

  public OrderPopupDismissListener(MyHomesActivity activity) {
    this.activity =activity;
  }

  @Override
  public void onDismiss() {//当弹出框被取消时的回调
    // Any dismissal discards the choice: the flag clears and the label returns to the grey
    // placeholder. A later item click then asks for a time again.
    MyHomesActivity.setPriceFilterChanged(activity, false);
    MyHomesActivity.getOrderTimeText(activity).setTextColor(Color.parseColor("#999999"));
    MyHomesActivity.getOrderTimeText(activity).setText("请选择");
  }
}
