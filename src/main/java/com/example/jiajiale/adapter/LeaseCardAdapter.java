/*
 * Shows a lease's person images in the shared LeaseImageAdapter grid. For each row it supplies a
 * LeaseCardItemListener holding this adapter and the row's position, and that listener can reach
 * the host's LeaseCardClickListener through getListener.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.LeaseCardItemListener;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.bean.LeaseBean;

import java.util.List;

/**
 * The tenant's ID photos (证件照片), read-only; a tap hands the position to the listener.
 */
public class LeaseCardAdapter extends LeaseImageAdapter<LeaseBean.PersonImagesListBean> {
    /**
     * Null until setListener is called.
     */
    public LeaseCardClickListener listener;

    public LeaseCardAdapter(Context context, List<LeaseBean.PersonImagesListBean> photos) {
        super(context, photos);
    }

    public static LeaseCardClickListener getListener(LeaseCardAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(LeaseCardClickListener listener) {
        this.listener = listener;
    }

    /**
     * The base class calls this on every bind, so each row gets a new listener with its current
     * position.
     */
    @Override
    protected View.OnClickListener itemListener(int position) {
        return new LeaseCardItemListener(this, position);
    }

    public interface LeaseCardClickListener {
        void onItemClick(int position);
    }
}
