/*
 * Click handler that finishes the screen it was given, ignoring which view was clicked.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.MoneyMoreActivity;

public class MoneyMoreCloseListener implements View.OnClickListener {

    public final MoneyMoreActivity activity;

    public MoneyMoreCloseListener(MoneyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
