/*
 * Acts on the image source picked for the card front. "photograph" opens CardPhotoActivity for a
 * result, and "album" opens RealNameActivity's picture selector. Request codes 1000 and 1001 mark
 * front images when the results return, and any other option string does nothing.
 */
package app.callback;

import android.content.Intent;
import android.text.TextUtils;

import com.example.jiajiale.activity.CardPhotoActivity;
import com.example.jiajiale.activity.RealNameActivity;

import app.main.core.dialog.ProgressDialog;

public class CardFrontSourceListener implements ProgressDialog.OptionSelectListener {
    public final RealNameActivity activity;

    public CardFrontSourceListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(String option) {
        if (TextUtils.equals(option, "photograph")) {
            Intent intent = new Intent(activity, CardPhotoActivity.class);
            activity.startActivityForResult(intent, 1000);
        } else if (TextUtils.equals(option, "album")) {
            RealNameActivity.openPictureSelectorFor(activity, 1001, false);
        }
    }
}
