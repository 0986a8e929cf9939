/*
 * Lists group names and highlights the row at selectedPosition in orange, showing the others in
 * grey. selectedPosition starts at 0, so the first row is highlighted at first.
 * setSelectedPosition only stores the index; colours change only when rows are rebound, which the
 * caller must trigger. Row clicks go through a GroupListItemListener built from this adapter and
 * the position, and the stored listener can be read back through getItemClickListener.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.GroupListItemListener;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.GroupBean;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.MyViewHolder> {
    public Context context;
    public List<GroupBean> groups;
    public GroupItemClickListener itemClickListener;
    /**
     * An index outside the list highlights no row.
     */
    public int selectedPosition = 0;

    public GroupListAdapter(Context context, List<GroupBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    public static GroupItemClickListener getItemClickListener(GroupListAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Stores the index only, so the highlight moves only on the next rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.grouplist_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.nameText.setText(groups.get(position).getName());
        // The colour is set in both branches so a recycled row that was highlighted before returns
        // to grey.
        if (selectedPosition == position) {
            holder.nameText.setTextColor(Color.parseColor("#FA8614"));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#666666"));
        }
        // A new listener is created on every bind and captures the position at bind time.
        holder.itemView.setOnClickListener(new GroupListItemListener(this, position));
    }

    public void setItemClickListener(GroupItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position of a tapped group row.
     */
    public interface GroupItemClickListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.group_tv);
        }
    }
}
