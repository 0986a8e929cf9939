package app.callback;

import android.view.View;

import com.example.jiajiale.activity.MyHomesActivity;

public class PopupDismissClickListener implements View.OnClickListener {
    public final MyHomesActivity activity;

    public PopupDismissClickListener(MyHomesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Created lazily, so a null picker is skipped. dismiss() runs only while isShowing()
        // returns true.
        MyHomesActivity.getOrderTimePopup(activity).dismiss();
        if (MyHomesActivity.getTimePicker(activity) != null && MyHomesActivity.getTimePicker(activity).isShowing()) {
            MyHomesActivity.getTimePicker(activity).dismiss();
        }
    }
}
