/*
 * Shows a wallet log as rows of title, time and signed amount. A log whose source is 1 counts as
 * income and gets a plus sign and the highlight colour. Any other source counts as an expense and
 * gets a minus sign and dark text. The list is typed with a wildcard so a list of any
 * WalletLogView_ subtype can be passed, and the adapter only reads from it.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.WalletLogView_;

import java.util.List;

/**
 * 账单明细: one row per wallet log entry, an income with "+" in orange, an expense with "-".
 */
public class MoneyListAdapter extends RecyclerView.Adapter<MoneyListAdapter.MyViewHolder> {
    public Context context;
    public List<? extends WalletLogView_> logs;

    public MoneyListAdapter(Context context, List<? extends WalletLogView_> logs) {
        this.context = context;
        this.logs = logs;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.moneylist_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WalletLogView_ log = logs.get(position);
        // Example: source 1 with amount 50 shows "+50" in the highlight colour, while source 2
        // with the same amount shows "-50" in dark text.
        boolean income = log.getSource() == 1;
        holder.titleText.setText(log.getTitle());
        holder.timeText.setText(log.getCreate_time());
        holder.amountText.setText((income ? "+" : "-") + log.getAmount());
        // The colour is set on every bind, so a recycled income row does not stay highlighted when
        // it shows an expense.
        holder.amountText.setTextColor(Color.parseColor(income ? "#FA8614" : "#333333"));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView timeText;
        public final TextView amountText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.moneylist_title);
            timeText = itemView.findViewById(R.id.moneylist_time);
            amountText = itemView.findViewById(R.id.moneylist_amount);
        }
    }
}
