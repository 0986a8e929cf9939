/*
 * Photo-grid actions for SignActivity. The add tile opens the picture selector for the photo list,
 * and tapping an item removes that entry and refreshes the whole adapter.
 */
package app.callback;

import com.example.jiajiale.activity.SignActivity;
import com.example.jiajiale.adapter.PhotoAdapter;

public class SignPhotoCallback implements PhotoAdapter.OnPhotoActionListener {
    public final SignActivity activity;

    public SignPhotoCallback(SignActivity signActivity) {
        this.activity = signActivity;

    }

    @Override
    public void onAddClick() {
        // Request code 1000 marks picks for the photo list; SignContractPhotoCallback uses 2000 for the
        // contract list.
        SignActivity.openPictureSelector(activity, SignActivity.getPhotoList(activity), 1000);

    }

    @Override
    public void onItemClick(int i) {
        // i indexes the photo list. A full refresh is used because every later item shifts down by
        // one.
        SignActivity.getPhotoList(activity).remove(i);
        SignActivity.getPhotoAdapter(activity).notifyDataSetChanged();

    }
}
