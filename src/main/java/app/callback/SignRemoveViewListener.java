/*
 * Click listener that removes, from SignActivity's add layout, the one view captured at
 * construction.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.SignActivity;

public class SignRemoveViewListener implements View.OnClickListener {
    public final SignActivity activity;
    public final View view;

    public SignRemoveViewListener(SignActivity signActivity, View addLayoutOne) {
        this.activity = signActivity;
        this.view = addLayoutOne;

    }

    @Override
    public void onClick(View view) {
        // this.view is the captured row. The clicked view parameter shadows the field and is not
        // used.
        SignActivity.getAddLayout(activity).removeView(this.view);
    }
}
