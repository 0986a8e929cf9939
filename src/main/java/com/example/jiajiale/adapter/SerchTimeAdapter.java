/*
 * Shows a list of time labels where one entry, at selectedPosition, is drawn with white text on
 * the selected background and the rest with dark text on the normal background. Each row's click
 * is wrapped in a SerchTimeItemListener built from this adapter and its bound position. The
 * SerchTimeListener set by setListener is read through the static getListener. Changing the
 * selection only stores an index, so the caller has to notify the adapter to redraw.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.SerchTimeItemListener;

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

public class SerchTimeAdapter extends RecyclerView.Adapter<SerchTimeAdapter.MyViewHolder> {
    public Context context;

    public List<String> timeList;
    /**
     * Starts at 10, so for a list of up to ten labels (positions 0–9) nothing is highlighted at
     * first. With five labels, no position from 0 to 4 equals 10, so every row renders unselected.
     */
    public int selectedPosition = 10; // 默认选中的位置

    public SerchTimeAdapter(Context context, List<String> timeList) {
        this.context = context;
        this.timeList = timeList;
    }

    public static SerchTimeListener getListener(SerchTimeAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return  timeList.size();
    }

    /**
     * Stores the index only. The previously and newly selected rows need rebinding before the
     * change shows.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(context).inflate(R.layout.serchtime_adapter_layout,parent,false);
       return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.textView.setText(timeList.get(position));

        // The text colour and background are both reset in each branch, so a recycled holder does
        // not keep the selected look.
        if (position == selectedPosition) {
            holder.textView.setTextColor(Color.parseColor("#FFFFFF")); // 设置选中项的文本颜色
            holder.textView.setBackgroundResource(R.drawable.login_botton_bg); // 设置选中项的背景
        } else {
            holder.textView.setTextColor(Color.parseColor("#333333")); // 设置未选中项的文本颜色
            holder.textView.setBackgroundResource(R.drawable.login_botton_norbg); // 设置未选中项的背景
        }

        // 点击事件
        holder.itemView.setOnClickListener(new SerchTimeItemListener(this,position));
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.serchtime_tv);

        }
    }
    /**
     * Null until setListener is called.
     */
    public SerchTimeListener listener;

    public interface SerchTimeListener{
        void onItemClick(int position);
    }
    public void setListener(SerchTimeListener listener) {
        this.listener = listener;
    }

}
