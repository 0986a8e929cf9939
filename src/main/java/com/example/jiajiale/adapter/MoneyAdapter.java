/*
 * Lists price range labels as a single-choice list, with the row at selectedPosition drawn in the
 * highlight colour. Every bind attaches a MoneyItemListener holding this adapter and the row's
 * position, plus a HideKeyboardTouchListener holding the adapter. Those listener classes can reach
 * the host callback and the context through the static getListener and getContext accessors.
 * Moving the highlight takes setSelectedPosition followed by an adapter notification.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.HideKeyboardTouchListener;
import app.adapter.listeners.MoneyItemListener;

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
 * Single-choice price ranges in the price popup: the row at selectedPosition is highlighted, and
 * touching a row hides the keyboard of the popup's own min/max fields.
 */
public class MoneyAdapter extends RecyclerView.Adapter<MoneyAdapter.MyViewHolder> {
    public Context context;
    public List<String> moneyList;
    /**
     * Starts at 0, so the first range begins highlighted; a value that matches no position
     * highlights no row.
     */
    public int selectedPosition = 0;
    public OnItemSelectListener listener;

    public MoneyAdapter(Context context, List<String> moneyList) {
        this.context = context;
        this.moneyList = moneyList;
    }

    public static OnItemSelectListener getListener(MoneyAdapter adapter) {
        return adapter.listener;
    }

    public static Context getContext(MoneyAdapter adapter) {
        return adapter.context;
    }

    /**
     * Records the index only; rows change colour after the adapter is notified.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return moneyList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.moneyadapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The colour is set in both branches because a recycled row keeps the colour from its last
        // bind.
        if (position == selectedPosition) {
            holder.textView.setTextColor(Color.parseColor("#FA8614"));
        } else {
            holder.textView.setTextColor(Color.parseColor("#666666"));
        }
        holder.textView.setText(moneyList.get(position));
        holder.itemView.setOnClickListener(new MoneyItemListener(this, position));
        // Unlike the click listener, the touch listener is built without a position and depends
        // only on the adapter.
        holder.itemView.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.serchadapter_tv);
        }
    }

    public interface OnItemSelectListener {
        void onItemClick(int position);
    }
}
