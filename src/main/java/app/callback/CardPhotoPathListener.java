/*
 * Receives the file path of a captured card photo, returns it to the calling screen as the
 * "cardimg" extra with RESULT_OK, and closes the camera activity.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.view.CameraSurfaceView;

public class CardPhotoPathListener implements CameraSurfaceView.OnPathChangedListener {
    public final CardPhotoClickListener owner;

    public CardPhotoPathListener(CardPhotoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPathChanged(String path) {
        Intent intent = new Intent();
        intent.putExtra("cardimg", path);
        // The activity is reached through the click listener that created this object.
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }
}
