/*
 * Result callback for the appointment request sent by OrderDateListener. On success it locks the
 * time button, showing the stored look time, and marks the second progress step done. On failure
 * it shows the error.
 */
package app.callback;

import android.graphics.Color;

import app.network.api.ResultCallback;
import com.example.jiajiale.activity.OrderPTDetailActivity;

public class AppointmentCallback extends ResultCallback<Object> {
    public final OrderDateListener pickerListener;

    public AppointmentCallback(OrderDateListener orderDateListener) {
        this.pickerListener = orderDateListener;


    }

    @Override
    public void onSuccess(Object item) {
        // The activity is reached through the listener's field, and the text comes from the look
        // time OrderDateListener stored before sending the request.
        OrderPTDetailActivity.getTimeButton(pickerListener.activity).setEnabled(false);
        OrderPTDetailActivity.getTimeButton(pickerListener.activity).setTextColor(Color.parseColor("#666666"));
        OrderPTDetailActivity.getTimeButton(pickerListener.activity).setText(OrderPTDetailActivity.getLookTime(pickerListener.activity));

        // Index 1 requires the progress list to hold at least two steps.
        OrderPTDetailActivity.getProgressList(pickerListener.activity).get(1).setIstrue(true);
        OrderPTDetailActivity.getProgressAdapter(pickerListener.activity).notifyDataSetChanged();

    }

    @Override
    public void onFailure(Throwable throwable, String errorMessage) {
        pickerListener.activity.showToast(errorMessage);

    }
}
