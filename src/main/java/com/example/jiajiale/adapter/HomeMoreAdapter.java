/*
 * Shows a list of strings as selectable tabs in a RecyclerView, one row per string.
 * onBindViewHolder gives the row at selectedPosition the selected text colour and background,
 * gives every other row the normal ones, and then attaches a click handler built from this adapter
 * and the row's position. Selection starts at the first row. setSelectedPosition only stores the
 * new index, so the caller must notify the adapter for the highlight to move.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.HomeMoreItemListener;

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

public class HomeMoreAdapter extends RecyclerView.Adapter<HomeMoreAdapter.MyViewHolder> {

    public Context context;
    public List<String> types;
    public OnItemClickListener itemClickListener;
    /**
     * Defaults to 0, so the first type is highlighted before any choice; an index past the list
     * end highlights no row.
     */
    public int selectedPosition = 0;
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public HomeMoreAdapter(Context context, List<String> types) {
        this.context = context;
        this.types = types;
    }
    @Override
    public int getItemCount() {
        return types.size();
    }

    @NonNull
    @Override
    public HomeMoreAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hometype_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeMoreAdapter.MyViewHolder holder, final int position) {


        // Both styles are set on every bind because a recycled holder keeps the colours of its
        // previous row.
        if (selectedPosition == position) {
            holder.typeText.setTextColor(Color.parseColor("#FA8614"));
            holder.typeText.setBackgroundResource(R.drawable.hometyoe_pre_bg);
        } else {
            holder.typeText.setTextColor(Color.parseColor("#666666"));
            holder.typeText.setBackgroundResource(R.drawable.hometyoe_nor_bg);
        }
        holder.typeText.setText(types.get(position));

        // Attached on every bind, whether or not setItemClickListener has been called.
        holder.itemView.setOnClickListener(new HomeMoreItemListener(this, position));
    }

    /**
     * Static accessor for the listener field; it stays null until setItemClickListener is called.
     */
    public static OnItemClickListener getItemClickListener(HomeMoreAdapter adapter) {
        return adapter.itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView typeText;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            typeText = itemView.findViewById(R.id.hometype_tv);


        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
