package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.PhotoAmendAdapter;

//定义PhotoAmendAdapter图片item点击事件
public class PhotoAmendItemListener implements View.OnClickListener {

    public final PhotoAmendAdapter adapter;
    public final int position;

    public PhotoAmendItemListener(PhotoAmendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Offsets by the lease image count: with 4 lease images, position 6 is reported as 2.
        PhotoAmendAdapter.getListener(adapter).onItemClick(position-PhotoAmendAdapter.getLeaseImages(adapter).size());
    }
}
