package com.example.jiajiale.adapter;

import app.adapter.listeners.LeaseCardItemListener;
import app.image.loader.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.view.RoundImageView;

import java.util.List;

/**
 * The tenant's ID photos (证件照片), read-only; a tap hands the position to the listener.
 */
public class LeaseCardAdapter extends RecyclerView.Adapter<LeaseCardAdapter.MyViewHolder> {
    public Context context;
    public List<LeaseBean.PersonImagesListBean> photos;
    public LeaseCardClickListener listener;

    public LeaseCardAdapter(Context context, List<LeaseBean.PersonImagesListBean> photos) {
        this.context = context;
        this.photos = photos;
    }

    public static LeaseCardClickListener getListener(LeaseCardAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(LeaseCardClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.leasephoto_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ImageLoader.with(context).load(photos.get(position).getFile_url())
                .placeholder(R.drawable.image_loader)
                .into(holder.photoImage);
        holder.itemView.setOnClickListener(new LeaseCardItemListener(this, position));
    }

    public interface LeaseCardClickListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView photoImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            photoImage = (RoundImageView) itemView.findViewById(R.id.photo_img);
        }
    }
}
