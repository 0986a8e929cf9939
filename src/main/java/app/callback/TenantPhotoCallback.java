/*
 * Photo card actions for the tenant detail screen: add opens the media picker with the current
 * selection, and delete removes the photo at that position and redraws the cards.
 */
package app.callback;

import com.example.jiajiale.activity.TenantDetailActivity;
import com.example.jiajiale.adapter.PhotoCardsAdapter;

import java.util.List;

public class TenantPhotoCallback implements PhotoCardsAdapter.PhotoCardListener {

    public final TenantDetailActivity activity;
    public final List images;

    public TenantPhotoCallback(TenantDetailActivity activity, List images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onAddClick() {
        // The pick limit is 9 minus the size of the images list, so with 4 images up to 5 more can
        // be chosen.
        TenantDetailActivity.callOpenPicker(activity, TenantDetailActivity.getSelectedMedia(activity), 3000, 9 - images.size());
    }

    @Override
    public void onDeleteClick(int position) {
        TenantDetailActivity.getSelectedMedia(activity).remove(position);
        TenantDetailActivity.getPhotoAdapter(activity).notifyDataSetChanged();
    }
}
