/*
 * Lists bank names in a RecyclerView, one row per BankBean in the given list. onCreateViewHolder
 * inflates the row layout and MyViewHolder finds its title view once. onBindViewHolder writes the
 * bank's name and attaches a click handler built from this adapter and the row's position. Binding
 * never reads the OnItemClickListener, so it can be set at any time and is reached through the
 * static getItemClickListener.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.HotBankItemListener;
import app.main.core.model.BankBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;

import java.util.List;

public class HotBankAdapter extends RecyclerView.Adapter<HotBankAdapter.MyViewHolder> {

    public Context context;
    public List<BankBean>banks;
    public OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns null until setItemClickListener has been called.
     */
    public static OnItemClickListener getItemClickListener(HotBankAdapter adapter) {
        return adapter.itemClickListener;
    }

    public HotBankAdapter(Context context, List<BankBean> banks) {
        this.context = context;
        this.banks = banks;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows; the list is read by reference, so the caller must notify
        // the adapter after changing it.
        return banks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HotBankAdapter.MyViewHolder holder, final int position) {

        holder.titleText.setText(banks.get(position).getName());

        // The handler is attached on every bind and keeps the position it was given until the row
        // is bound again.
        holder.itemView.setOnClickListener(new HotBankItemListener(this, position));

    }

    @NonNull
    @Override
    public HotBankAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hotbank_adapter_layout, parent, false);
        return new HotBankAdapter.MyViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;



        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // findViewById returns null if hot_title is missing from the inflated layout.
            titleText = itemView.findViewById(R.id.hot_title);
        }
    }
}
