package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.PhotoAmendsAdapter;

//定义PhotoAmendsAdapter按钮点击事件
public class PhotoAmendsButtonListener implements View.OnClickListener {

    public final PhotoAmendsAdapter adapter;

    public PhotoAmendsButtonListener(PhotoAmendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Fires onAddClick on the adapter's listener, which must be set beforehand.
        PhotoAmendsAdapter.getListener(adapter).onAddClick();
    }
}
