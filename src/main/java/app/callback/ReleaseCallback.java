/*
 * Runs when the release dialog is confirmed, showing a "released" toast and closing the order
 * screen with RESULT_OK.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.dialog.FangDialogFragment;

public class ReleaseCallback implements FangDialogFragment.ConfirmListener {
    public final OrderDetailActivity activity;

    public ReleaseCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * No request is made here. The toast, result code and finish happen as soon as the dialog
     * confirms.
     */
    @Override
    public void onConfirmed() {
        activity.showToast("释放成功");
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }


}
