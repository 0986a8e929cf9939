/*
 * Handles the add and delete buttons of SignActivity's contract photo grid. Add opens the picture
 * selector over the contract list, and delete removes one entry and redraws the grid.
 */
package app.callback;

import com.example.jiajiale.activity.SignActivity;
import com.example.jiajiale.adapter.ContractPhotoAdapter;

public class SignContractPhotoCallback implements ContractPhotoAdapter.ContractPhotoListener {
    public final SignActivity activity;

    public SignContractPhotoCallback(SignActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onAddClick() {
        // Request code 2000 keeps contract picks apart from the photo list, which uses 1000.
        SignActivity.openPictureSelector(activity, SignActivity.getContractList(activity), 2000);

    }

    @Override
    public void onDeleteClick(int i) {
        // i must index the contract list.
        SignActivity.getContractList(activity).remove(i);
        // After the removal, later entries shift down one index, and a full redraw makes every
        // cell's position match the list again.
        SignActivity.getContractAdapter(activity).notifyDataSetChanged();

    }
}
