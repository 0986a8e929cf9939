/*
 * Click handler that closes the collection screen by finishing the activity passed to it, whatever
 * view was clicked.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.MyCollectActivity;

public class MyCollectCloseListener implements View.OnClickListener {

    public final MyCollectActivity activity;

    public MyCollectCloseListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
