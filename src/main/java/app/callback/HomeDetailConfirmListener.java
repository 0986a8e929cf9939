/*
 * Answers the call-confirmation dialog on the home detail screen: confirming starts the
 * contact-record request for the current home id, and cancelling does nothing.
 */
package app.callback;

import app.main.core.dialog.ConfirmDialog;
import app.network.api.ApiClient;

import com.example.jiajiale.activity.HomeDetailActivity;

public class HomeDetailConfirmListener implements ConfirmDialog.ConfirmListener {
  public final HomeDetailActivity activity;
  public HomeDetailConfirmListener(HomeDetailActivity activity) {
    this.activity=activity;
  }
  @Override
  public void onConfirm() {
    // Confirming records the contact first; ContactRecordCallback then places the call either
    // way.
    ApiClient.addContactRecord(activity, new ContactRecordCallback(this), HomeDetailActivity.getHomeId(activity));
  }

  /**
   * Cancelling records nothing and places no call.
   */
  @Override
  public void onCancel() {
  }

}
