/*
 * Click handler that closes the agreement screen it was built with by finishing that activity,
 * whatever view was clicked.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.AgreementActivity;

public class AgreementCloseListener implements View.OnClickListener {

    public final AgreementActivity activity;

    public AgreementCloseListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
