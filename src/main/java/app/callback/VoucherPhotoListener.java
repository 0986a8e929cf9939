/*
 * Handles add and remove taps in the voucher grid used when the lease already has vouchers. Adding
 * calls launchPictureSelector on the house media list with 3000 and a count of 9 minus the size of
 * the existing voucher list. Removing deletes that index from the house media and refreshes the
 * voucher adapter.
 */
package app.callback;

import com.example.jiajiale.activity.LeaseDetailAmendActivity;
import com.example.jiajiale.adapter.VoucherAmendAdapter;

import java.util.List;

public class VoucherPhotoListener implements VoucherAmendAdapter.OnVoucherAmendListener {
    public final LeaseDetailLoadCallback owner;
    /**
     * This is the existing voucher list from the loaded lease, the same list given to
     * VoucherAmendAdapter. Only its size is read here, e.g. 2 vouchers give a count of 7.
     */
    public final List selectedPhotos;

    public VoucherPhotoListener(LeaseDetailLoadCallback owner, List selectedPhotos) {
        this.owner = owner;
        this.selectedPhotos = selectedPhotos;
    }

    @Override // com.example.jiajiale.adapter.VoucherAmendAdapter.OnVoucherAmendListener
    public void onAddClick() {
        LeaseDetailAmendActivity activity = this.owner.activity;
        LeaseDetailAmendActivity.launchPictureSelector(activity, LeaseDetailAmendActivity.getHouseMedia(activity), 3000, 9 - this.selectedPhotos.size());
    }

    @Override // com.example.jiajiale.adapter.VoucherAmendAdapter.OnVoucherAmendListener
    public void onItemClick(int i) {
        LeaseDetailAmendActivity.getHouseMedia(this.owner.activity).remove(i);
        LeaseDetailAmendActivity.getPhotoAmendsAdapter(this.owner.activity).notifyDataSetChanged();
    }
}
