/*
 * Shows a recommendation's progress as a row of steps, one RecomPrograssBean per item. Each step
 * has a dot and a name, and both take one colour chosen by the step's flag. The adapter reads the
 * caller's list directly, so the list it shows is the list the caller holds.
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
import com.example.jiajiale.bean.RecomPrograssBean;

import java.util.List;

/**
 * The steps of a recommendation side by side, from 审核中 to 已完成: the steps reached are orange,
 * the others grey.
 */
public class RecomProgressAdapter extends RecyclerView.Adapter<RecomProgressAdapter.MyViewHolder> {
    public Context context;
    /**
     * The caller's list is kept by reference, not copied. getItemCount and onBindViewHolder read
     * it directly, so a caller that flips a step's flag must notify the adapter before the colour
     * changes.
     */
    public List<RecomPrograssBean> steps;

    public RecomProgressAdapter(Context context, List<RecomPrograssBean> steps) {
        this.context = context;
        this.steps = steps;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recomprogress_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        RecomPrograssBean step = steps.get(position);
        // One colour is used for both the dot background and the name text. For example, a step
        // whose isIstrue is true is #FA8614 in both places, and any other step is #CCCCCC.
        int color = Color.parseColor(step.isIstrue() ? "#FA8614" : "#CCCCCC");
        holder.dotView.setBackgroundColor(color);
        holder.nameText.setTextColor(color);
        holder.nameText.setText(step.getName());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final View dotView;
        public final TextView nameText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both ids must exist in recomprogress_adapter_layout. Otherwise findViewById returns
            // null and binding the step fails.
            dotView = itemView.findViewById(R.id.progress_dot);
            nameText = itemView.findViewById(R.id.progress_name);
        }
    }
}
