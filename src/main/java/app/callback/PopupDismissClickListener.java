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
        // The picker is created lazily, so a null picker is skipped. b() runs only while j()
        // returns true.
        MyHomesActivity.getOrderTimePopup(activity).dismiss();
        if (MyHomesActivity.getTimePicker(activity) != null && MyHomesActivity.getTimePicker(activity).j()) {
            MyHomesActivity.getTimePicker(activity).b();
        }
    }
}
