/*
 * Time-picker listener for the order detail screen that books straight away instead of only
 * filling a field. A pick not in the past is stored as the look time with its 上午 or 下午 index.
 * bindOrderHouse then sends the order id, house id, time and index, with an AppointmentCallback
 * that updates the screen on success.
 */
package app.callback;

import android.view.View;

import app.network.api.ApiClient;
import app.main.core.util.AmountUtils;
import com.example.jiajiale.activity.OrderPTDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderDateListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener {
    public final OrderPTDetailActivity activity;

    public OrderDateListener(OrderPTDetailActivity orderPTDetailActivity) {
        this.activity = orderPTDetailActivity;

    }

    @Override
    public void onTimeSelect(Date date, View v) {
        Date now = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH");

        if (AmountUtils.compareDates(df.format(now), df.format(date)) == 1) {
            activity.showToast("选择时间已过期");
            return;

        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd a", Locale.SIMPLIFIED_CHINESE);
        // Look time and index must be stored before the request, because both the request
        // arguments and AppointmentCallback read them back from the activity.
        OrderPTDetailActivity.setLookTime(activity, formatter.format(date));


        if (OrderPTDetailActivity.getLookTime(activity).substring(OrderPTDetailActivity.getLookTime(activity).length() - 2, OrderPTDetailActivity.getLookTime(activity).length()).equals("上午")) {
            OrderPTDetailActivity.setLookTimeIndex(activity, 0);

        } else {
            OrderPTDetailActivity.setLookTimeIndex(activity, 1);

        }

        // The house id is read from the activity, where ClientInfoCallback stores it when the
        // order has a house.
        ApiClient.bindOrderHouse(activity, new AppointmentCallback(this), OrderPTDetailActivity.getOrderId(activity), OrderPTDetailActivity.getHouseId(activity), OrderPTDetailActivity.getLookTime(activity), OrderPTDetailActivity.getLookTimeIndex(activity));
    }
}
