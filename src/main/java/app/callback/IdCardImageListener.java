/*
 * Opens the full-screen image viewer on the tenant's ID photos, passing the whole image list
 * together with the tapped position.
 */
package app.callback;

import android.content.Intent;

import com.example.jiajiale.activity.BigImageActivity;
import com.example.jiajiale.activity.TenantDetailActivity;
import com.example.jiajiale.adapter.LeaseCardAdapter;

import java.io.Serializable;
import java.util.List;

public class IdCardImageListener implements LeaseCardAdapter.LeaseCardClickListener {

    public final TenantDetailActivity activity;
    public final List images;

    public IdCardImageListener(TenantDetailActivity activity, List images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, BigImageActivity.class);
        intent.putExtra("leasename", "证件照片");
        // The cast throws if the list's runtime class is not serializable.
        intent.putExtra("images", (Serializable) images);
        intent.putExtra("position", position);
        activity.startActivity(intent);
        // Passing 0 for both animations turns off the opening transition.
        activity.overridePendingTransition(0, 0);
    }
}
