/*
 * Shows a client's action log as a list, binding each ClientBean.ActLog_ entry's title, content
 * and creation time into one row, in the list's own order. The adapter neither sorts nor formats,
 * so the time string appears exactly as the bean returns it. The list is held by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.ClientBean;

import java.util.List;

/**
 * The follow-up log of a client order, in list order: each entry's title, content and time.
 */
public class LineproAdapter extends RecyclerView.Adapter<LineproAdapter.MyViewHolder> {
    public Context context;
    /**
     * Read on every bind and count, so the current contents of this list are what the rows show.
     */
    public List<ClientBean.ActLog_> logs;

    public LineproAdapter(Context context, List<ClientBean.ActLog_> logs) {
        this.context = context;
        this.logs = logs;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.linepro_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // All three text views are set on every bind, so a recycled row never keeps text from the
        // entry it showed before.
        ClientBean.ActLog_ log = logs.get(position);
        holder.title.setText(log.getTitle());
        holder.content.setText(log.getContent());
        holder.time.setText(log.getCreate_time());
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView content;
        public final TextView time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.line_title);
            content = itemView.findViewById(R.id.line_content);
            time = itemView.findViewById(R.id.line_time);
        }
    }
}
