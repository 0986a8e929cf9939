/*
 * Lists the bills of a lease, one row per LeaseBean.BillsBean, showing its type text, its amount
 * followed by a currency unit, and an optional remark. The adapter keeps a reference to the given
 * list and has no click handling. onCreateViewHolder inflates the row, MyViewHolder caches its
 * three TextViews, and onBindViewHolder fills them from the bill at that position.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;

import java.util.List;

public class OtherMoneyAdapter extends RecyclerView.Adapter<OtherMoneyAdapter.MyViewHolder> {
    public Context context;
    public List<LeaseBean.BillsBean> bills;

    public OtherMoneyAdapter(Context context, List<LeaseBean.BillsBean> bills) {
        this.context = context;
        this.bills = bills;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.othremoney_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.getType().setText(bills.get(position).getBtc());
        holder.getMoney().setText(bills.get(position).getAmount() + "元");
        // The remark line is shown only for a non-null, non-empty remark. Otherwise it is set to
        // GONE, which collapses its space and also hides a remark left over from a recycled row; a
        // bill with an empty remark hides the line.
        if (bills.get(position).getRemark() != null && !TextUtils.isEmpty(bills.get(position).getRemark())) {
            holder.getRemark().setVisibility(View.VISIBLE);
            holder.getRemark().setText("备注：" + bills.get(position).getRemark());
        } else {
            holder.getRemark().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView type;
        public final TextView money;
        public final TextView remark;

        /**
         * All three ids must exist in the row layout. A missing one leaves its field null, and
         * onBindViewHolder would fail on it.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.other_typetv);
            money = itemView.findViewById(R.id.other_moneytv);
            remark = itemView.findViewById(R.id.other_remarktv);
        }

        public TextView getType() {
            return type;
        }

        public TextView getMoney() {
            return money;
        }

        public TextView getRemark() {
            return remark;
        }
    }
}
