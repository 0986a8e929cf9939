/*
 * Shows voucher photos as a strip capped at three cells. When there are four or more vouchers, the
 * third cell shows an overlay view and text on top of its image. Each bind loads the image through
 * ImageLoader with a placeholder and attaches a DingPhotoItemListener built from this adapter and
 * the position. The listener stored by setItemClickListener can be read back through the static
 * getItemClickListener.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.DingPhotoItemListener;
import app.image.loader.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.view.RoundImageView;

import java.util.List;

public class DingPhotoAdapter extends RecyclerView.Adapter<DingPhotoAdapter.MyViewHolder> {
    public Context context;
    public List<ClientBean.VouchersListBean> vouchers;
    /**
     * Stays null until setItemClickListener is called.
     */
    public PhotoItemClickListener itemClickListener;

    public DingPhotoAdapter(Context context, List<ClientBean.VouchersListBean> vouchers) {
        this.context = context;
        this.vouchers = vouchers;
    }

    public static PhotoItemClickListener getItemClickListener(DingPhotoAdapter adapter) {
        return adapter.itemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ding_photo_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Caps the cell count at three, so bound positions never exceed 2. For example, 5 vouchers
        // give 3 cells and 2 vouchers give 2.
        if (vouchers.size() > 3) {
            return 3;
        } else {
            return vouchers.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Below four vouchers, every voucher already has its own cell, so no overlay is needed.
        // With exactly 4 vouchers, 3 cells show and the overlay appears on position 2.
        if (vouchers.size() < 4) {
            ImageLoader.with(context).load(vouchers.get(position).getFile_url())
                    .placeholder(R.drawable.image_loader)
                    .into(holder.photoImage);
            holder.overlayView.setVisibility(View.GONE);
            holder.overlayText.setVisibility(View.GONE);
        } else {
            ImageLoader.with(context).load(vouchers.get(position).getFile_url())
                    .placeholder(R.drawable.image_loader)
                    .into(holder.photoImage);
            // Overlay visibility is set for every position so a recycled holder does not keep an
            // overlay from cell 2.
            if (position == 2) {
                holder.overlayView.setVisibility(View.VISIBLE);
                holder.overlayText.setVisibility(View.VISIBLE);
            } else {
                holder.overlayView.setVisibility(View.GONE);
                holder.overlayText.setVisibility(View.GONE);
            }
        }

        // A new listener is created on every bind and captures the position at bind time.
        holder.itemView.setOnClickListener(new DingPhotoItemListener(this, position));
    }

    public void setItemClickListener(PhotoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface PhotoItemClickListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView photoImage;
        public final View overlayView;
        public final TextView overlayText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.photo_img);
            overlayView = itemView.findViewById(R.id.lease_upview);
            overlayText = itemView.findViewById(R.id.lease_uptv);
        }
    }
}
