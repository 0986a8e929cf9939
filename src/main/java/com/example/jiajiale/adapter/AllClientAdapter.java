/*
 * Displays client records in a RecyclerView. Each row loads the avatar through ImageLoader with a
 * placeholder, then fills in the name, the phone in parentheses, and a status label and message
 * chosen by the record's status code. Row clicks go through an AllClientItemListener built from
 * this adapter and the bound position. The listener stored by setItemClickListener can be read
 * back through the static getItemClickListener. The constructor keeps the caller's list reference,
 * so later edits to that list show up once the rows are rebound.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.AllClientItemListener;
import app.image.loader.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.view.NiceImageView;

import java.util.List;

/**
 * desc   : 我的客户列表
 */
public class AllClientAdapter extends RecyclerView.Adapter<AllClientAdapter.MyViewHolder> {
    public Context context;
    public List<ClientBean> clients;
    /**
     * Stays null until setItemClickListener is called.
     */
    public ClientItemClickListener itemClickListener;

    public AllClientAdapter(Context context, List<ClientBean> clients) {
        this.context = context;
        this.clients = clients;
    }

    public static ClientItemClickListener getItemClickListener(AllClientAdapter adapter) {
        return adapter.itemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.allclient_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ImageLoader.with(context).load(clients.get(position).customs_img).placeholder(R.drawable.mine_mouren).into(holder.avatarImage);
        holder.nameText.setText(clients.get(position).customs_name);
        holder.phoneText.setText("(" + clients.get(position).customs_phone + ")");

        // Codes 1 and 2 show a countdown built from release_date, e.g. 5 gives "还有5天". Codes 3 to
        // 5 show fixed messages. Any other code leaves both texts untouched, so a recycled holder
        // keeps the text from the row it showed before.
        if (clients.get(position).status == 1) {
            holder.statusText.setText("跟进中");
            holder.messageText.setText("距系统自动释放还有" + clients.get(position).release_date + "天，快快跟进吧！");
        } else if (clients.get(position).status == 2) {
            holder.statusText.setText("已约看");
            holder.messageText.setText("距系统自动释放还有" + clients.get(position).release_date + "天，快快跟进吧！");
        } else if (clients.get(position).status == 3) {
            holder.statusText.setText("待签约");
            holder.messageText.setText("加油！距离成单只有一步之遥了！");
        } else if (clients.get(position).status == 4) {
            holder.statusText.setText("已签约");
            holder.messageText.setText("快协助客户进行入住吧！");
        } else if (clients.get(position).status == 5) {
            holder.statusText.setText("已入住");
            holder.messageText.setText("客户已顺利入住！");
        }

        // A new listener is created on every bind and captures the position at bind time.
        holder.itemView.setOnClickListener(new AllClientItemListener(this, position));
    }

    public void setItemClickListener(ClientItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface ClientItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up each row view once, when the holder is created, so binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final NiceImageView avatarImage;
        public final TextView nameText;
        public final TextView phoneText;
        public final TextView statusText;
        public final TextView messageText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.client_img);
            nameText = itemView.findViewById(R.id.client_name);
            phoneText = itemView.findViewById(R.id.client_phone);
            messageText = itemView.findViewById(R.id.client_message);
            statusText = itemView.findViewById(R.id.client_stute);
        }
    }
}
