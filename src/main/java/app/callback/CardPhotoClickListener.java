/*
 * Starts a camera capture on click and registers a path listener that hands the saved picture back
 * to whichever screen opened the card photo activity.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.CardPhotoActivity;

public class CardPhotoClickListener implements View.OnClickListener {
    public final CardPhotoActivity activity;

    public CardPhotoClickListener(CardPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CardPhotoActivity.getCameraView(activity).takePicture();
        // The path listener is given this click listener, not the activity, and reaches the
        // activity through its public field.
        CardPhotoActivity.getCameraView(activity).setOnPathChangedListener(new CardPhotoPathListener(this));
    }
}
