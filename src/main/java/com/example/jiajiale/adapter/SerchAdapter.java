/*
 * Lists city names with a single highlighted row. The row at selectedPosition shows its indicator
 * view and orange text, and all other rows hide the indicator and use grey text. Each row's click
 * is wrapped in a SerchItemListener built from this adapter and the bound position. The
 * SerchListener set by setListener is exposed through the static getListener. The city list is
 * kept by reference.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.SerchItemListener;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.CityListBean;

import java.util.List;

public class SerchAdapter extends RecyclerView.Adapter<SerchAdapter.MyViewHolder> {
    public Context context;
    public List<CityListBean> cityList;
    /**
     * Starts at 0, so the first city is highlighted before any click.
     */
    public int selectedPosition = 0; // 默认选中的位置

    public SerchAdapter(Context context, List<CityListBean> cityList) {
        this.context = context;
        this.cityList = cityList;
    }

    public static SerchListener getListener(SerchAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    /**
     * Only stores the index and redraws nothing. The caller has to notify the adapter, and both
     * the old and new rows must rebind for the highlight to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.serchadapter_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Both branches set visibility and colour, because a recycled holder would otherwise keep
        // the look of the row it showed before.
        if (position == selectedPosition) {
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(Color.parseColor("#FA8614")); // 设置选中项的文本颜色
        } else {
            holder.itemLayout.setVisibility(View.GONE);
            holder.nameText.setTextColor(Color.parseColor("#666666")); // 设置未选中项的文本颜色
        }

        holder.nameText.setText(cityList.get(position).getName());

        // 点击事件
        holder.itemView.setOnClickListener(new SerchItemListener(this,position));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         public final TextView nameText;
        public final View itemLayout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.serchadapter_view);
            nameText = itemView.findViewById(R.id.serchadapter_tv);
        }
    }


      /**
       * Null until setListener runs.
       */
      public SerchListener listener;

    public interface SerchListener{
        void onItemClick(int position);
    }
    public void setListener(SerchListener listener) {
        this.listener = listener;
    }

}
