package app.callback;

import com.example.jiajiale.activity.HomeDetailActivity;

import java.util.List;

import app.permission.request.PermissionCallback;
import app.permission.request.PermissionHelper;

public class HomeDetailPermissionCallback implements PermissionCallback {
  public final HomeDetailActivity activity;
  public final boolean[] granted;
  /** Set once request() has returned: a grant after that is the user's answer to the dialog. */
  public boolean asked;

  public HomeDetailPermissionCallback(HomeDetailActivity activity, boolean[] granted) {
    this.activity=activity;
    this.granted=granted;
  }

  @Override
  public void onDenied(List<String> permissions, boolean never) {
    // Any denial clears the flag. Permanent denial also opens settings so the user can grant
    // manually.
    granted[0] = false;
    if (never) {
      activity.showToast("被永久拒绝授权，请手动授予");
      PermissionHelper.openSettings(activity, permissions);
    }
  }

  @Override
  public void onGranted(List<String> granted, boolean all) {
    // "this." is needed because the parameter shadows the field.
    this.granted[0] = true;
    // The tap that asked goes on now that the call is allowed.
    if (asked) {
      activity.callPhoneLayout.performClick();
    }
  }
}
