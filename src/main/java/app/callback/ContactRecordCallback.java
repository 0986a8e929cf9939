/*
 * Result handler for a contact-recording request, created with a HomeDetailConfirmListener. Both
 * outcomes dial the phone number read from the owner's HomeDetailActivity.
 */
package app.callback;

import app.network.api.ResultCallback;

import com.example.jiajiale.activity.HomeDetailActivity;

/**
 * Whether recording the contact succeeds or fails, the phone call is placed.
 */
public class ContactRecordCallback extends ResultCallback<Object> {
  public final HomeDetailConfirmListener owner;
  public ContactRecordCallback(HomeDetailConfirmListener owner) {
    this.owner=owner;
  }
  @Override
  public void onSuccess(Object data) {
    owner.activity.callPhone(HomeDetailActivity.getPhone(owner.activity));
  }

  @Override
  public void onError(Throwable e, String msg) {
    // The error is not shown, so a failed record never keeps the call from being placed.
    owner.activity.callPhone(HomeDetailActivity.getPhone(owner.activity));
  }

}
