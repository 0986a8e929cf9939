/*
 * Shows a list of GroupBean names, one label per group, with at most one highlighted entry.
 * selectedPosition holds the chosen index, with -1 meaning none. onBindViewHolder compares each
 * position with it to pick the selected or normal background and text color. Clicks go through an
 * OrderFangItemListener built from the adapter and the position, and the callback itself is kept
 * in the public listener field.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.OrderFangItemListener;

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

public class OrderFangAdapter extends RecyclerView.Adapter<OrderFangAdapter.MyViewHolder> {
    public Context context;
    public List<GroupBean> groups;
    public int selectedPosition = -1; // 记录选中的位置

    public OrderFangAdapter(Context context, List<GroupBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * This only stores the index, and rows are recolored only when they are bound again. The
     * caller has to notify the adapter, for example for the old and new positions, before the
     * highlight moves.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fang_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Both branches set color and background because holders are recycled. Without the else
        // branch, a reused row would keep the highlight of an earlier selected item.
        if (position == selectedPosition) {
            // 更改选中项的背景和文字颜色
            holder.getLabel().setTextColor(Color.parseColor("#ffffff"));
            holder.getLabel().setBackgroundResource(R.drawable.login_botton_bg);
        } else {
            // 恢复未选中项的背景和文字颜色
            holder.getLabel().setTextColor(Color.parseColor("#333333"));
            holder.getLabel().setBackgroundResource(R.drawable.login_botton_norbg);
        }
        holder.getLabel().setText(groups.get(position).getName());
        holder.itemView.setOnClickListener(new OrderFangItemListener(this, position));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.fang_tv);
        }

        public TextView getLabel() {
            return label;
        }
    }

    public static OnItemClickListener getListener(OrderFangAdapter adapter) {
        return adapter.listener;
    }
}
