/*
 * Receives the result of uploading one identity-card or portrait photo and stores the returned
 * string in RealNameActivity, choosing the slot by imageType; failures show the message as a
 * toast.
 */
package app.callback;

import app.network.api.ResultCallback;

import com.example.jiajiale.activity.RealNameActivity;

public class CardImageUploadCallback extends ResultCallback<String> {
  public final RealNameActivity activity;
  public final String imageType;
  public CardImageUploadCallback(RealNameActivity activity, String imageType) {
    this.activity=activity;
    this.imageType=imageType;
  }

  @Override
  public void onSuccess(String data) {
    // An imageType other than the three keys checked here is ignored on success.
    if (imageType.equals("cardimghead")) {
      RealNameActivity.setBackImageUrl(activity, data);
    } else if (imageType.equals("cardimgback")) {
      RealNameActivity.setPositiveImageUrl(activity, data);
    } else if (imageType.equals("cardpeople")) {
      RealNameActivity.setPersonImageUrl(activity, data);
    }
  }

  @Override
  public void onError(Throwable e, String msg) {
    activity.showToast(msg);
  }
}
