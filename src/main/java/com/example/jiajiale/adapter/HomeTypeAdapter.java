/*
 * Renders a list of type names as a row of selectable tabs in a RecyclerView. Each bind compares
 * the position with selectedPosition to pick the highlighted or normal colour and background, sets
 * the name and attaches a click handler built from this adapter and that position.
 * setSelectedPosition changes only the stored index, so rows already on screen keep their old
 * style until the caller notifies the adapter and they are bound again.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.HomeTypeItemListener;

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

public class HomeTypeAdapter extends RecyclerView.Adapter<HomeTypeAdapter.MyViewHolder> {
    public Context context;
    public List<String> types;
    public OnItemClickListener itemClickListener;
    /**
     * Starts at 0, which highlights the first type; a value past the list end leaves every row in
     * the normal style.
     */
    public int selectedPosition = 0;
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public HomeTypeAdapter(Context context, List<String> types) {
        this.context = context;
        this.types = types;
    }
    @Override
    public int getItemCount() {
        return types.size();
    }

    @NonNull
    @Override
    public HomeTypeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hometype_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTypeAdapter.MyViewHolder holder, final int position) {


        // The else branch resets rows that were highlighted before being recycled.
        if (selectedPosition == position) {
            holder.typeText.setTextColor(Color.parseColor("#FA8614"));
            holder.typeText.setBackgroundResource(R.drawable.hometyoe_pre_bg);
        } else {
            holder.typeText.setTextColor(Color.parseColor("#666666"));
            holder.typeText.setBackgroundResource(R.drawable.hometyoe_nor_bg);
        }
        holder.typeText.setText(types.get(position));

        // The position is fixed when the row is bound and stays fixed until it is bound again.
        holder.itemView.setOnClickListener(new HomeTypeItemListener(this, position));
    }

    /**
     * Returns the stored listener, or null before one has been set.
     */
    public static OnItemClickListener getItemClickListener(HomeTypeAdapter adapter) {
        return adapter.itemClickListener;
    }

    public void setItemClickListener(HomeTypeAdapter.OnItemClickListener itemClickListener) {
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
