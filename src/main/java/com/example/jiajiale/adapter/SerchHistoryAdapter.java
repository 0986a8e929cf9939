/*
 * Shows search-history strings as clickable text items. Each item asks to grow in width when it is
 * laid out by a FlexboxLayoutManager. A click is wrapped in a SerchHistoryItemListener given this
 * adapter and the bound position. The SerchHistoryListener set by setListener is read back through
 * the static getListener. The history list is the caller's own reference, so the caller must
 * notify the adapter after changing it.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.SerchHistoryItemListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class SerchHistoryAdapter extends RecyclerView.Adapter<SerchHistoryAdapter.MyViewHolder> {
   public Context context;
   public List<String> historyList;
      
    public SerchHistoryAdapter(Context context, List<String> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    public static SerchHistoryListener getListener(SerchHistoryAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return  historyList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.textView.setText(historyList.get(position));

        // Grow is applied only when the text view's own layout params are flexbox params.
        // Otherwise the item keeps its inflated width. With grow 1 on every item, the items in a
        // flex line share that line's spare width equally.
        if (holder.textView.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams params = (FlexboxLayoutManager.LayoutParams) holder.textView.getLayoutParams();
            params.setFlexGrow(1.0f);
        }
        // The position is fixed at bind time and stays stale if entries shift without a rebind.
        holder.itemView.setOnClickListener(new SerchHistoryItemListener(this,position));
    }

   

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_adapter_layout,parent,false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         public final TextView textView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.hometype_tv);
        }
    }

    /**
     * Null until setListener is called.
     */
    public SerchHistoryListener listener;

    public interface SerchHistoryListener{
        void onItemClick(int position);
    }
    public void setListener(SerchHistoryListener listener) {
        this.listener = listener;
    }

}
