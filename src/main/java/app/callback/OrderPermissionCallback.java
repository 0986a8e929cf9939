package app.callback;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.OrderPTDetailActivity;

import java.util.List;

import app.permission.request.PermissionCallback;
import app.permission.request.PermissionHelper;

/**
 * Writes the permission outcome into granted[0], a one-element array the caller holds.
 */
public class OrderPermissionCallback implements PermissionCallback {

    public final OrderPTDetailActivity activity;
    public final boolean[] granted;
    public boolean answeredLater;

    public OrderPermissionCallback(OrderPTDetailActivity activity, boolean[] granted) {
        this.activity = activity;
        this.granted = granted;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // A denial always clears the flag, whether or not it is permanent.
        granted[0] = false;
        // Only a permanent denial sends the user to the settings screen.
        if (never) {
            activity.showToast("被永久拒绝授权，请手动授予");
            //权限被永久拒绝
            PermissionHelper.openPermissionSettings(activity, permissions);
        }
    }

    /**
     * The all flag is ignored when granted.
     */
    @Override
    public void onGranted(List<String> permissions, boolean all) {
        granted[0] = true;
        // The user granted it in the system dialog: the phone entry is tapped again, now allowed.
        if (answeredLater) {
            activity.findViewById(R.id.shanghu_phone).performClick();
        }
    }
}
