package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.PhotoAmendAdapter;

//定义PhotoAmendAdapter按钮点击事件
public class PhotoAmendButtonListener implements View.OnClickListener {

    public final PhotoAmendAdapter adapter;

    public PhotoAmendButtonListener(PhotoAmendAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The button click goes to onAddClick, not onItemClick. There is no null check on the
        // listener.
        PhotoAmendAdapter.getListener(adapter).onAddClick();
    }
}
