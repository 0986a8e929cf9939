/*
 * Shows a client order's progress as a row of steps, each a dot and a name, in list order. A step
 * whose isIstrue flag is set draws its dot and name in the highlight colour, and any other step
 * draws them in grey. So the caller marks reached steps in the beans and notifies the adapter.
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
import com.example.jiajiale.bean.PrograssBean;

import java.util.List;

/**
 * The stage bar of a client order: one step per item, the steps reached drawn in orange, the
 * others in grey.
 */
public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.MyViewHolder> {
    public Context context;
    public List<PrograssBean> steps;

    public ProgressAdapter(Context context, List<PrograssBean> steps) {
        this.context = context;
        this.steps = steps;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.progress_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PrograssBean step = steps.get(position);
        // One colour feeds both the dot background and the text, so the two always match, and both
        // are reset on every bind for recycled rows.
        int color = Color.parseColor(step.isIstrue() ? "#FA8614" : "#CCCCCC");
        holder.dot.setBackgroundColor(color);
        holder.name.setTextColor(color);
        holder.name.setText(step.getName());
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final View dot;
        public final TextView name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dot = itemView.findViewById(R.id.progress_dot);
            name = itemView.findViewById(R.id.progress_tv);
        }
    }
}
