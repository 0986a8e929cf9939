/*
 * Photo grid actions for the payment screen: the add tile opens the gallery, and tapping a photo
 * removes it from the selected media and redraws the grid.
 */
package app.callback;

import com.example.jiajiale.activity.PayDingActivity;
import com.example.jiajiale.adapter.PhotoAdapter;

public class PayPhotoListener implements PhotoAdapter.OnPhotoActionListener {

    public final PayDingActivity activity;

    public PayPhotoListener(PayDingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        PayDingActivity.openGalleryFor(activity);
    }

    @Override
    public void onItemClick(int position) {
        PayDingActivity.getSelectedMedia(activity).remove(position);
        PayDingActivity.getPhotoAdapter(activity).notifyDataSetChanged();
    }
}
