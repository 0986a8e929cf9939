/*
 * Shows a user's leases in a RecyclerView, one row per LeaseBean, drawing each row from the house
 * nested in the lease plus the lease's own status. onCreateViewHolder inflates the lease row
 * layout and MyViewHolder caches its views. onBindViewHolder loads the cover, writes title, price,
 * size and up to three labels, maps the numeric status to a text and attaches a click handler
 * built from this adapter and the position. Click handlers are attached whether or not a listener
 * is set, and the static getItemClickListener exposes the stored one.
 */
package com.example.jiajiale.adapter;

import com.bumptech.glide.Glide;
import app.adapter.listeners.LeaseItemListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.view.AlignTextView;
import com.example.jiajiale.view.RoundImageView;

import java.util.Arrays;
import java.util.List;

public class LeaseAdapter extends RecyclerView.Adapter<LeaseAdapter.MyViewHolder> {

    public Context context;
    public List<LeaseBean> leases;
    public OnItemClickListener itemClickListener;

    /**
     * Returns the listener field, which is null until setItemClickListener has been called.
     */
    public static OnItemClickListener getItemClickListener(LeaseAdapter adapter) {
        return adapter.itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public LeaseAdapter(Context context, List<LeaseBean> leases) {
        this.context = context;
        this.leases = leases;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows; the list is held by reference, so changes need a notify
        // call.
        return leases.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LeaseAdapter.MyViewHolder holder, final int position) {



        // 加载房源封面
        Glide.with(context)
                .load(leases.get(position).getHouse().getCover())
                .placeholder(R.drawable.image_loader)  // 可选：加载中占位图
                .into(holder.image);

        // Every house field is read through getHouse(), so each lease must carry a house for its
        // row to bind.
        holder.title.setText(leases.get(position).getHouse().getHouse_info_all());

        // Appending "" turns the price into a String, so a numeric price is shown as text rather
        // than taken as a resource id by setText.
        holder.price.setText(leases.get(position).getHouse().getPrice()+"");

        // For example built_up 120, bedroom 3, living_room 2 and toilet 2 give "120m²·3室2厅2卫".
        holder.size.setText(leases.get(position).getHouse().getBuilt_up()+"m²·"+
                leases.get(position).getHouse().getBedroom()+"室"+leases.get(position).getHouse().getLiving_room()+
                "厅"+leases.get(position).getHouse().getToilet()+"卫");

        if (leases.get(position).getHouse().getLabel()!= null){
            // Spaces are removed before splitting on commas, so "south facing, lift" gives
            // "southfacing" and "lift"; trailing empty parts are dropped, so "a,b," counts as two
            // labels.
            List<String> list = Arrays.asList(leases.get(position).getHouse().getLabel().replace(" ", "").split(","));
            if (list.size()==1){
                // label1 is never hidden; only label2 and label3 change visibility with the label
                // count.
                holder.label1.setText(list.get(0));
                holder.label2.setVisibility(View.GONE);
                holder.label3.setVisibility(View.GONE);
            }else if (list.size()==2){
                holder.label1.setText(list.get(0));
                holder.label2.setVisibility(View.VISIBLE);
                holder.label2.setText(list.get(1));
                holder.label3.setVisibility(View.GONE);
            }
            else if (list.size()==3){
                holder.label1.setText(list.get(0));
                holder.label2.setVisibility(View.VISIBLE);
                holder.label2.setText(list.get(1));
                holder.label3.setVisibility(View.VISIBLE);
                holder.label3.setText(list.get(2));
            }else {
                // More than three labels shows only the first and hides the second and third
                // label views; "," gives no label at all.
                holder.label1.setText(list.isEmpty() ? "" : list.get(0));
                holder.label2.setVisibility(View.GONE);
                holder.label3.setVisibility(View.GONE);
            }
        }else {
            // No label: the views are cleared, as a recycled row holds another house's labels.
            holder.label1.setText("");
            holder.label2.setVisibility(View.GONE);
            holder.label3.setVisibility(View.GONE);
        }


        // Status 1 is pending confirmation, 2 signed, 3 cancelled, 4 overdue and 5 checked out;
        // any other value sets no text, so the view keeps the text it had before.
        if (leases.get(position).getStatus()==1) {
            holder.status.setText("待确认");
        }else if (leases.get(position).getStatus()==2) {
            holder.status.setText("签约成功");
        }else if (leases.get(position).getStatus()==3) {
            holder.status.setText("已取消");
        }else if (leases.get(position).getStatus()==4) {
            holder.status.setText("已逾期");
        }else if (leases.get(position).getStatus()==5){
            holder.status.setText("已退房");
        }


        // The handler gets this adapter and the bound position, which stays fixed until the row is
        // bound again.
        holder.itemView.setOnClickListener(new LeaseItemListener(this, position));

    }

    @NonNull
    @Override
    public LeaseAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent supplies layout params while RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.lease_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Uses the same view ids as the house list row plus house_state, so the lease layout must
     * define all of them or the matching field is null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView image;
        public final AlignTextView title;
        public final TextView price;
        public final TextView size;
        public final TextView label1;
        public final TextView label2;
        public final TextView label3;
        public final TextView status;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.homelist_img);
            title = itemView.findViewById(R.id.homelist_title);
            price = itemView.findViewById(R.id.homelist_price);
            size = itemView.findViewById(R.id.homelist_size);
            label1 = itemView.findViewById(R.id.home_lableone);
            label2 = itemView.findViewById(R.id.home_labletwo);
            label3 = itemView.findViewById(R.id.home_lablethree);
            status = itemView.findViewById(R.id.house_state);


        }
    }

    /**
     * Callback that receives the index of the lease row the user acted on.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
