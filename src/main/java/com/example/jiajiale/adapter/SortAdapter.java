/*
 * Lists sort options with one highlighted entry: the row at selectedPosition gets orange text and
 * every other row gets grey text. Each row's click is wrapped in a SortItemListener given this
 * adapter and the bound position. The SortListener stored by setListener is returned by the static
 * getListener. The option list is kept by reference, and selection changes need a notify from the
 * caller before they appear.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.SortItemListener;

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

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.MyViewHolder> {
    public Context context;
    public List<String> sortList;
    /**
     * Starts at 0, so the first option is highlighted before any click.
     */
    public int selectedPosition = 0; // 默认选中的位置

    public SortAdapter(Context context, List<String> sortList) {
        this.context = context;
        this.sortList = sortList;
    }

    public static SortListener getListener(SortAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return  sortList.size();
    }

    /**
     * Only records the index; rows keep their colours until they are rebound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses moneyadapter_layout, so that layout must contain the serchadapter_tv text view
        // that MyViewHolder looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.moneyadapter_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Both branches set a colour because recycled holders keep the previous row's colour.
        if (position == selectedPosition) {
            holder.textView.setTextColor(Color.parseColor("#FA8614")); // 设置选中项的文本颜色
        } else {
            holder.textView.setTextColor(Color.parseColor("#666666")); // 设置未选中项的文本颜色
        }

        holder.textView.setText(sortList.get(position));

        holder.itemView.setOnClickListener(new SortItemListener(this,position));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.serchadapter_tv);

        }
    }

    /**
     * Null until setListener is called.
     */
    public SortListener listener;

    public interface SortListener{
        void onItemClick(int position);
    }
    public void setListener(SortListener listener) {
        this.listener = listener;
    }

}
