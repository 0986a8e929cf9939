/*
 * When the release dialog is confirmed, shows a success message, returns an OK result with an
 * empty intent to the caller and closes the order detail screen.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.dialog.FangDialogFragment;

public class FangReleaseListener implements FangDialogFragment.ConfirmListener {

    public final OrderPTDetailActivity activity;

    public FangReleaseListener(OrderPTDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        activity.showToast("释放成功");
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
