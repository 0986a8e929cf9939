/*
 * Shows a list of strings as single-choice type rows. The row at selectedPosition gets the
 * highlight text colour and background, and every other row gets the normal ones. To move the
 * highlight, the host calls setSelectedPosition and then notifies the adapter. Each row's tap goes
 * through a HomeOrientationItemListener built with this adapter and the bound position, and that
 * listener can reach the host's OnItemClickListener through the static getItemClickListener.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.HomeOrientationItemListener;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;

import java.util.List;

/**
 * A single-choice list of type names using the shared type row layout. Only selectedPosition is
 * highlighted, and it starts at 0.
 */
public class HomeOrientationAdapter extends RecyclerView.Adapter<HomeOrientationAdapter.MyViewHolder> {
    public Context context;
    public List<String> types;
    public OnItemClickListener itemClickListener;
    /**
     * Index of the highlighted row; a value outside 0 to size minus 1 highlights no row.
     */
    public int selectedPosition = 0;
    /**
     * This only records the index. Rows repaint with the new highlight after the adapter is
     * notified.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * types is kept by reference, so changes to it show after the adapter is notified.
     */
    public HomeOrientationAdapter(Context context, List<String> types) {
        this.context = context;
        this.types = types;
    }
    @Override
    public int getItemCount() {
        return types.size();
    }

    @NonNull
    @Override
    public HomeOrientationAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hometype_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeOrientationAdapter.MyViewHolder holder, final int position) {


        // Colour and background are set in both branches because recycled holders keep whatever
        // was set on them last.
        if (selectedPosition == position) {
            holder.typeText.setTextColor(Color.parseColor("#FA8614"));
            holder.typeText.setBackgroundResource(R.drawable.hometyoe_pre_bg);
        } else {
            holder.typeText.setTextColor(Color.parseColor("#666666"));
            holder.typeText.setBackgroundResource(R.drawable.hometyoe_nor_bg);
        }
        holder.typeText.setText(types.get(position));

        // A listener is attached on every bind, with the position at the time of binding.
        holder.itemView.setOnClickListener(new HomeOrientationItemListener(this, position));
    }

    public static OnItemClickListener getItemClickListener(HomeOrientationAdapter adapter) {
        return adapter.itemClickListener;
    }

    public void setItemClickListener(HomeOrientationAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView typeText;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // The single text view that carries both the label and the selection styling.
            typeText = itemView.findViewById(R.id.hometype_tv);

        }
    }


    /**
     * Host callback; the adapter never calls it itself, but it can be reached from the item
     * listener through getItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }



}
