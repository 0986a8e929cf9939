package app.callback;

import android.view.View;

import com.example.jiajiale.activity.BigImageActivity;

import f.a.a.a.g.d_2;

/**
 * Closes the image viewer when callback a fires and ignores its arguments. Passing (0, 0)
 * suppresses the exit animation.
 */
public class BigImageDragDismissListener implements d_2 {
    public final BigImageActivity.PhotoPagerAdapter host;

    public BigImageDragDismissListener(BigImageActivity.PhotoPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void a(View view, float v, float v1) {
        host.activity.finish();
        host.activity.overridePendingTransition(0, 0);
    }
}
