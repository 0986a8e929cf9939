/*
 * Opens the visit-time picker for MyHomesActivity. The first click builds it through
 * showTimePicker, and later clicks reuse the existing picker.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.MyHomesActivity;

public class MyHomesOrderTimeClickListener implements View.OnClickListener {
    public final MyHomesActivity activity;

    public MyHomesOrderTimeClickListener(MyHomesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picker is created on the first click. Later clicks call show() while isShowing() is
        // false.
        if (MyHomesActivity.getTimePicker(activity) == null) {
            MyHomesActivity.showTimePicker(activity);
        } else if (!MyHomesActivity.getTimePicker(activity).isShowing()) {
            // The isShowing check avoids calling show on a picker that is already on screen.
            MyHomesActivity.getTimePicker(activity).show();
        }
    }
}
