/*
 * Lets a tap on a photo in BigImageActivity's pager close the viewer, reaching the activity
 * through the pager adapter's activity field.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.BigImageActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Closes the image viewer when onPhotoTap fires and ignores its arguments. Passing (0, 0)
 * suppresses the exit animation.
 */
public class PhotoTapCloseListener implements PhotoViewAttacher.OnPhotoTapListener {
    public final BigImageActivity.PhotoPagerAdapter host;

    public PhotoTapCloseListener(BigImageActivity.PhotoPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        host.activity.finish();
        // This must follow finish() to apply to this close, so the two calls stay in this order.
        host.activity.overridePendingTransition(0, 0);
    }
}
