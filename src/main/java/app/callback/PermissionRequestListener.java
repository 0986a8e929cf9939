package app.callback;

import com.example.jiajiale.activity.UserMessageActivity;

import java.util.List;

import app.permission.request.PermissionCallback;
import app.permission.request.PermissionHelper;

/**
 * Writes the permission outcome into granted[0]. The array lets the caller read a result set from
 * inside this callback.
 */
public class PermissionRequestListener implements PermissionCallback {
    public final UserMessageActivity activity;
    public final boolean[] granted;

    public PermissionRequestListener(UserMessageActivity activity, boolean[] granted) {
        this.activity = activity;
        this.granted = granted;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        granted[0] = false;
        // If never is true, a toast asks the user to grant the permission by hand, then the
        // settings page opens for the denied list.
        if (never) {
            activity.showToast("被永久拒绝授权，请手动授予");
            PermissionHelper.openSettings(activity, permissions);
        }
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        granted[0] = true;
    }
}
