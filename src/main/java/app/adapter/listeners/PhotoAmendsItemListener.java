package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.PhotoAmendsAdapter;

//定义PhotoAmendsAdapter图片item点击事件
public class PhotoAmendsItemListener implements View.OnClickListener {

    public final PhotoAmendsAdapter adapter;
    public final int position;

    public PhotoAmendsItemListener(PhotoAmendsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Index counts from the end of the voucher list: 2 vouchers make position 3 report 1.
        PhotoAmendsAdapter.getListener(adapter).onItemClick(position-PhotoAmendsAdapter.getVouchers(adapter).size());
    }
}
