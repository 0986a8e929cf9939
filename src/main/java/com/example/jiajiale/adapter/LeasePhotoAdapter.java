/*
 * Shows a lease's voucher images in the shared LeaseImageAdapter grid. For each row it supplies a
 * LeasePhotoItemListener holding this adapter and the row's position, and that listener can reach
 * the host's OnItemClickListener through getListener.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.LeasePhotoItemListener;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.bean.LeaseBean;

import java.util.List;

/**
 * The photos (照片凭证) of a lease, read-only; a tap hands the position to the listener.
 */
public class LeasePhotoAdapter extends LeaseImageAdapter<LeaseBean.VouchersListBean> {
    /**
     * Null until setOnItemClickListener is called.
     */
    public OnItemClickListener listener;

    public LeasePhotoAdapter(Context context, List<LeaseBean.VouchersListBean> photos) {
        super(context, photos);
    }

    public static OnItemClickListener getListener(LeasePhotoAdapter adapter) {
        return adapter.listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the base class on each bind, so a recycled row gets a listener with its new
     * position.
     */
    @Override
    protected View.OnClickListener itemListener(int position) {
        return new LeasePhotoItemListener(this, position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
