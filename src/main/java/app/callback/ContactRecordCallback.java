package app.callback;

import app.network.api.ResultCallback;

import com.example.jiajiale.activity.HomeDetailActivity;

/**
 * Whether recording the contact succeeds or fails, the phone call is placed.
 */
public class ContactRecordCallback extends ResultCallback<Object> {
  public final HomeDetailConfirmListener parent;
  public ContactRecordCallback(HomeDetailConfirmListener parent) {
    this.parent=parent;
  }
  @Override
  public void onSuccess(Object data) {
    parent.activity.callPhone(HomeDetailActivity.getPhone(parent.activity));
  }

  @Override
  public void onError(Throwable e, String msg) {
    parent.activity.callPhone(HomeDetailActivity.getPhone(parent.activity));
  }

}
