/*
 * Click listener that closes MyLookActivity by calling finish on it, and touches no other state.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.MyLookActivity;

public class MyLookCloseListener implements View.OnClickListener {
    public final MyLookActivity activity;

    public MyLookCloseListener(MyLookActivity myLookActivity) {
        this.activity = myLookActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
