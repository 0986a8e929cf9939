/*
 * Reports the outcome of a permission request on the real-name screen through granted[0], a
 * one-element array shared with the caller.
 */
package app.callback;

import com.example.jiajiale.activity.RealNameActivity;

import java.util.List;

import app.permission.request.PermissionCallback;

public class RealNamePermissionCallback implements PermissionCallback {
  public final RealNameActivity activity;
  public final   boolean[] granted;
  public RealNamePermissionCallback(RealNameActivity activity, boolean[] granted) {
    this.activity=activity;
    this.granted=granted;
  }
  @Override
  public void onDenied(List<String> permissions, boolean never) {
    // Only a permanent denial clears the flag and shows a toast; an ordinary denial leaves
    // granted[0] as it was.
    if (never) {
      activity.showToast("被永久拒绝授权，请手动授予");
      granted[0] = false;
    }
  }

  @Override
  public void onGranted(List<String> permissions, boolean all) {
    // A partial grant only warns and leaves the flag unchanged.
    if (all) {
      granted[0] = true;
    } else {
      activity.showToast("获取部分权限成功，但部分权限未正常授予");
    }
  }
}
