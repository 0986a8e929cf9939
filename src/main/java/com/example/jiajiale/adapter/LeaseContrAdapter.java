/*
 * Shows a lease's contract images in the shared LeaseImageAdapter grid. For each row it supplies a
 * LeaseContrItemListener holding this adapter and the row's position, and that listener can reach
 * the host's OnItemClickListener through getListener.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.LeaseContrItemListener;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.bean.LeaseBean;

import java.util.List;

/**
 * The contract photos (合同照片) of a lease, read-only; a tap hands the position to the listener.
 */
public class LeaseContrAdapter extends LeaseImageAdapter<LeaseBean.LeaseImagesListBean> {
    /**
     * Null until setOnItemClickListener is called.
     */
    public OnItemClickListener listener;

    public LeaseContrAdapter(Context context, List<LeaseBean.LeaseImagesListBean> photos) {
        super(context, photos);
    }

    public static OnItemClickListener getListener(LeaseContrAdapter adapter) {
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
        return new LeaseContrItemListener(this, position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
