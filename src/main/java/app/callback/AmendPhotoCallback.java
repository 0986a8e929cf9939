/*
 * Handles add and remove taps in the contract photo grid set up by LeaseDetailLoadCallback, and
 * reaches the activity through the owner's activity field. Adding calls launchPictureSelector on
 * the contract media list; removing deletes one entry from that list and refreshes
 * ContractAmendAdapter.
 */
package app.callback;

import com.example.jiajiale.activity.LeaseDetailAmendActivity;
import com.example.jiajiale.adapter.ContractAmendAdapter;

public class AmendPhotoCallback implements ContractAmendAdapter.OnContractAmendListener {
    public final LeaseDetailLoadCallback owner;

    public AmendPhotoCallback(LeaseDetailLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAddClick() {
        LeaseDetailAmendActivity leaseDetailAmendActivity = this.owner.activity;
        // The last argument is 9 minus the number of lease images on the loaded lease, e.g. 4
        // lease images gives 5.
        LeaseDetailAmendActivity.launchPictureSelector(leaseDetailAmendActivity, LeaseDetailAmendActivity.getContractMedia(leaseDetailAmendActivity), 2000, 9 - LeaseDetailAmendActivity.getLeaseImages(this.owner.activity).size());
    }

    @Override
    public void onItemClick(int position) {
        // The entry is removed straight from the shared list, so the grid only drops it once
        // notifyDataSetChanged runs on the next line.
        LeaseDetailAmendActivity.getContractMedia(this.owner.activity).remove(position);
        LeaseDetailAmendActivity.getContractAmendAdapter(this.owner.activity).notifyDataSetChanged();
    }
}
