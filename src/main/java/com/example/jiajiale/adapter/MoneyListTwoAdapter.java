package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.MoneyBean;

import java.util.List;

/**
 * The latest wallet log entries on the wallet screen: title, time, and the amount with "+" for
 * income and "-" for expense.
 */
public class MoneyListTwoAdapter extends RecyclerView.Adapter<MoneyListTwoAdapter.MyViewHolder> {
    public Context context;
    public List<MoneyBean.WalletLogView_> logs;

    public MoneyListTwoAdapter(Context context, List<MoneyBean.WalletLogView_> logs) {
        this.context = context;
        this.logs = logs;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.moneylisttwo_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MoneyBean.WalletLogView_ log = logs.get(position);
        holder.titleText.setText(log.getTitle());
        holder.timeText.setText(log.getCreate_time());
        holder.amountText.setText((log.getSource() == 1 ? "+" : "-") + log.getAmount());
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView timeText;
        public final TextView amountText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.moneytwo_title);
            timeText = itemView.findViewById(R.id.moneytwo_time);
            amountText = itemView.findViewById(R.id.moneytwo_amount);
        }
    }
}
