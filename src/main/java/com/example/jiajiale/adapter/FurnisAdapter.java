/*
 * Lists a house's furniture entries, each with a name and an icon loaded through ImageLoader. The
 * name colour reflects the entry's is_checked flag. The adapter keeps the caller's list reference,
 * and it sets no click handling and no image placeholder.
 */
package com.example.jiajiale.adapter;

import app.image.loader.ImageLoader;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.HomeDetailBean;

import java.util.List;

public class FurnisAdapter extends RecyclerView.Adapter<FurnisAdapter.MyViewHolder> {
    public Context context;
    /**
     * Shown in list order; getItemCount returns the full size with no cap.
     */
    public List<HomeDetailBean.Furni_> furnitures;

    public FurnisAdapter(Context context, List<HomeDetailBean.Furni_> furnitures) {
        this.context = context;
        this.furnitures = furnitures;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.furnis_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return furnitures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.nameText.setText(furnitures.get(position).name);

        // Only 0 greys the name; any other value, including negatives, gets the dark colour. The
        // colour is set in both branches so recycled rows do not keep a stale colour.
        if (furnitures.get(position).is_checked == 0) {
            holder.nameText.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#333333"));
        }

        ImageLoader.with(context).load(furnitures.get(position).ico_image)
                .into(holder.iconImage);
    }

    /**
     * Looks up the icon and name views once, when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconImage;
        public final TextView nameText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.fursin_img);
            nameText = itemView.findViewById(R.id.fursin_tv);
        }
    }
}
