/*
 * Handles add and remove taps in the house photo grid that is used when the lease has no vouchers.
 * Adding calls launchPictureSelector on the house media list with 1000 and a fixed count of 9.
 * Removing deletes that index from the house media and refreshes the house adapter.
 */
package app.callback;

import com.example.jiajiale.activity.LeaseDetailAmendActivity;
import com.example.jiajiale.adapter.PhotoAdapter;

public class PhotoCallback implements PhotoAdapter.OnPhotoActionListener{
    public final LeaseDetailLoadCallback owner;

    public PhotoCallback(LeaseDetailLoadCallback owner) {
        this.owner = owner;
    }

    @Override // com.example.jiajiale.adapter.PhotoAdapter.OnPhotoActionListener
    public void onAddClick() {
        LeaseDetailAmendActivity.launchPictureSelector(this.owner.activity, LeaseDetailAmendActivity.getHouseMedia(this.owner.activity), 1000, 9);
    }

    @Override // com.example.jiajiale.adapter.PhotoAdapter.OnPhotoActionListener
    public void onItemClick(int i) {
        LeaseDetailAmendActivity.getHouseMedia(this.owner.activity).remove(i);
        LeaseDetailAmendActivity.getHouseAdapter(this.owner.activity).notifyDataSetChanged();
    }
}
