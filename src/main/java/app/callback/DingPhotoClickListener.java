/*
 * Opens a full-screen viewer for the deposit voucher photos when one is tapped, passing the whole
 * image list and the tapped position so the viewer can start on that image.
 */
package app.callback;

import android.content.Intent;

import com.example.jiajiale.activity.BigImageActivity;
import com.example.jiajiale.activity.PayDingActivity;
import com.example.jiajiale.adapter.DingPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

public class DingPhotoClickListener implements DingPhotoAdapter.PhotoItemClickListener {
    public final PayDingActivity activity;
    public final List images;

    public DingPhotoClickListener(PayDingActivity activity, List images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, BigImageActivity.class);
        intent.putExtra("leasename", "定金凭证");
        // The list is cast to ArrayList for the parcelable extra, so the list given to the
        // constructor must be an ArrayList of Parcelable items.
        intent.putParcelableArrayListExtra("images", (ArrayList) images);
        intent.putExtra("position", position);
        activity.startActivity(intent);
        // Zero for both animation resources turns off the screen transition.
        activity.overridePendingTransition(0, 0);
    }
}
