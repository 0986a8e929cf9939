/*
 * Fills a RecyclerView with one row per RecommendBean, showing customer name, phone, remark,
 * creation time, a status label and commission details. onCreateViewHolder inflates the row
 * layout, and MyViewHolder looks up its seven TextViews once. onBindViewHolder then writes every
 * field from the entry at that position and attaches a MyRecommendItemListener built from the
 * adapter and the position. The click callback lives in the public listener field, which is set
 * through setListener and read through the static getListener.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.MyRecommendItemListener;
import app.main.core.util.AmountUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.RecommendBean;

import java.util.List;

public class MyRecommendAdapter extends RecyclerView.Adapter<MyRecommendAdapter.MyViewHolder> {
    public Context context;
    public List<RecommendBean> recommends;

    /**
     * The list is kept as given, not copied. Later changes show only after the RecyclerView is
     * notified, and getItemCount reads its size directly, so the list must not be null.
     */
    public MyRecommendAdapter(Context context, List<RecommendBean> recommends) {
        this.context = context;
        this.recommends = recommends;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.getMessage().setText(AmountUtils.formatTitle(recommends.get(position).getCustoms_remark()));
        holder.getTime().setText("推荐时间：" + recommends.get(position).getCreate_time());
        holder.getPhone().setText("(" + recommends.get(position).getCustoms_phone() + ")");
        holder.getName().setText(recommends.get(position).getCustoms_name());

        String type = "";
        // Status codes 0 to 6 each pick one fixed label. Any other code leaves type empty, so the
        // row shows a blank status.
        if (recommends.get(position).getStatus() == 0) {
            type = "审核中";
        } else if (recommends.get(position).getStatus() == 1) {
            type = "跟进中";
        } else if (recommends.get(position).getStatus() == 2) {
            type = "带看中";
        } else if (recommends.get(position).getStatus() == 3) {
            type = "待签约";
        } else if (recommends.get(position).getStatus() == 4) {
            type = "待入住";
        } else if (recommends.get(position).getStatus() == 5) {
            type = "已完成";
        } else if (recommends.get(position).getStatus() == 6) {
            type = "已取消";
        }
        holder.getType().setText(type);
        // Commission amount and status are filled only when status is 5. For example, status 3
        // takes the else branch and both lines show a dash. Commission status codes 0, 1 and 2
        // each map to one label.
        if (recommends.get(position).getStatus() == 5) {
            holder.getYjMoney().setText("佣金金额：" + recommends.get(position).getCommission_amount());
            if (recommends.get(position).getCommission_status() == 0) {
                holder.getYjType().setText("佣金状态：审核中");
            } else if (recommends.get(position).getCommission_status() == 1) {
                holder.getYjType().setText("佣金状态：已完成");
            } else if (recommends.get(position).getCommission_status() == 2) {
                holder.getYjType().setText("佣金状态：已拒绝");
            }
        } else {
            holder.getYjMoney().setText("佣金金额：-");
            holder.getYjType().setText("佣金状态：-");
        }
        // A new listener is made on every bind and carries this bind's position. If entries are
        // inserted or removed, the adapter must be notified so rows rebind and stored positions
        // match the list again.
        holder.itemView.setOnClickListener(new MyRecommendItemListener(this, position));
    }

    @Override
    public int getItemCount() {
        return recommends.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener listener;

    /**
     * Returns whatever listener was last set, or null if setListener was never called.
     */
    public static OnItemClickListener getListener(MyRecommendAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView message;
        public final TextView time;
        public final TextView type;
        public final TextView name;
        public final TextView phone;
        public final TextView yjMoney;
        public final TextView yjType;

        /**
         * Each view is looked up once per holder, so binding does not search the tree again. Every
         * id must exist in the row layout, otherwise its field is null and binding fails on it.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.recom_message);
            time = itemView.findViewById(R.id.recom_time);
            type = itemView.findViewById(R.id.recom_type);
            name = itemView.findViewById(R.id.recom_name);
            phone = itemView.findViewById(R.id.recom_phone);
            yjMoney = itemView.findViewById(R.id.recom_yjmoney);
            yjType = itemView.findViewById(R.id.recom_yjtype);
        }

        public TextView getMessage() {
            return message;
        }

        public TextView getTime() {
            return time;
        }

        public TextView getPhone() {
            return phone;
        }

        public TextView getName() {
            return name;
        }

        public TextView getType() {
            return type;
        }

        public TextView getYjMoney() {
            return yjMoney;
        }

        public TextView getYjType() {
            return yjType;
        }
    }
}
