package app.callback;

import com.example.jiajiale.activity.AddClientActivity;
import com.example.jiajiale.adapter.PhotoAdapter;

public class AddClientPhotoCallback implements PhotoAdapter.OnPhotoActionListener {
    public final AddClientActivity activity;

    public AddClientPhotoCallback(AddClientActivity addClientActivity) {
        this.activity = addClientActivity;

    }

    @Override
    public void onAddClick() {
        AddClientActivity.openPhotoSelector(activity);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the selected media list; the whole adapter is refreshed because positions
        // after it shift.
        AddClientActivity.getSelectedMedia(activity).remove(position);
        AddClientActivity.getPhotoAdapter(activity).notifyDataSetChanged();
    }
}
