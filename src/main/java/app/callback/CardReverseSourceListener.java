/*
 * Acts on the image source chosen for the card's reverse side, launching either CardPhotoActivity
 * or RealNameActivity's picture selector for a result. It mirrors CardFrontSourceListener and
 * differs only in the request codes, which keeps the two sides' results separate.
 */
package app.callback;

import android.content.Intent;
import android.text.TextUtils;

import com.example.jiajiale.activity.CardPhotoActivity;
import com.example.jiajiale.activity.RealNameActivity;

import app.main.core.dialog.ProgressDialog;

public class CardReverseSourceListener implements ProgressDialog.OptionSelectListener {
  public final RealNameActivity activity;

  public CardReverseSourceListener(RealNameActivity activity) {
    this.activity=activity;
  }

  @Override
  public void onOptionSelected(String tag) {
    // Request codes 2000 (camera) and 2001 (album) tell the results apart in the activity. Other
    // tags do nothing.
    if (TextUtils.equals(tag, "photograph")) {
      Intent intent = new Intent(activity, CardPhotoActivity.class);
      activity.startActivityForResult(intent, 2000);
    } else if (TextUtils.equals(tag, "album")) {
      RealNameActivity.openPictureSelectorFor(activity, 2001, false);
    }
  }

}
