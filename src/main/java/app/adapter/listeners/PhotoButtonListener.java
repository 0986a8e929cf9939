/*
 * Reports a click on the PhotoAdapter add button to the adapter's listener; no position is
 * involved, so one instance can serve the adapter.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.PhotoAdapter;

//定义PhotoAdapter按钮点击事件
public class PhotoButtonListener implements View.OnClickListener {

    public final PhotoAdapter adapter;

    public PhotoButtonListener(PhotoAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PhotoAdapter.getListener(adapter).onAddClick();
    }
}
