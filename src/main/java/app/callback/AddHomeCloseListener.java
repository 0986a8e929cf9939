/*
 * Click listener that finishes the AddHomeActivity passed to its constructor whenever the view it
 * is set on is clicked.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.AddHomeActivity;

public class AddHomeCloseListener implements View.OnClickListener {
    public final AddHomeActivity activity;

    public AddHomeCloseListener(AddHomeActivity addHomeActivity) {
        this.activity = addHomeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
