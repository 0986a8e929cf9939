/*
 * Base grid for lease files. It inflates one photo layout per row, loads each item's file URL with
 * ImageLoader and a placeholder, and asks the subclass for the row's click listener on every bind.
 * Subclasses only fix the item type and implement itemListener. The list is held by reference, so
 * changes to it need an adapter notification.
 */
package com.example.jiajiale.adapter;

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
 * A read-only grid of a lease's photos of one kind; a tap on a photo goes to the listener that
 * the kind's adapter gives for its position.
 */
public abstract class LeaseImageAdapter<T extends LeaseBean.FileBean> extends RecyclerView.Adapter<LeaseImageAdapter.MyViewHolder> {
    public Context context;
    public List<T> photos;

    protected LeaseImageAdapter(Context context, List<T> photos) {
        this.context = context;
        this.photos = photos;
    }

    /**
     * Subclass hook, called on each bind with the row's adapter position; its result replaces the
     * row's previous click listener.
     */
    protected abstract View.OnClickListener itemListener(int position);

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
        // The placeholder shows until the file at getFile_url has loaded into the row's image.
        ImageLoader.with(context).load(photos.get(position).getFile_url())
                .placeholder(R.drawable.image_loader)
                .into(holder.photoImage);
        holder.itemView.setOnClickListener(itemListener(position));
    }

    /**
     * A static nested class, so it holds no reference to an adapter and is the same type for every
     * T.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView photoImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.photo_img);
        }
    }
}
