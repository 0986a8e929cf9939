/*
 * Fills favourite-listing rows from HomeListBean items. Each row shows a cover image with a
 * placeholder, a title formatted by AmountUtils.formatTitle, the price, and a size line. It also
 * shows up to three tags parsed from one comma-separated label string. The adapter sets no click
 * handling, and it keeps the caller's list reference without copying it.
 */
package com.example.jiajiale.adapter;

import app.image.loader.ImageLoader;
import app.main.core.util.AmountUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.view.AlignTextView;
import com.example.jiajiale.view.RoundImageView;

import java.util.Arrays;
import java.util.List;

/**
 * desc   : 收藏
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.MyViewHolder> {
    public Context context;
    public List<HomeListBean> items;

    public CollectAdapter(Context context, List<HomeListBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mycollect_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //封面，标题，价格，面积，标签
        ImageLoader.with(context).load(items.get(position).getCover())
                .placeholder(R.drawable.image_loader)
                .into(holder.coverImage);

        holder.titleText.setText(AmountUtils.formatTitle(items.get(position).getHouse_info_all()));
        // Concatenating "" turns the price into text. This matters for an int price, because
        // setText(int) would treat the number as a resource id.
        holder.priceText.setText(items.get(position).getPrice() + "");

        // For example, built_up 89 with 3 bedrooms, 2 living rooms and 1 toilet gives
        // "89m²·3室2厅1卫".
        holder.sizeText.setText(items.get(position).getBuilt_up() + "m²" + "·" +
                items.get(position).getBedroom() + "室" +
                items.get(position).getLiving_room() + "厅" +
                items.get(position).getToilet() + "卫");

        String labels = items.get(position).getLabel();
        // Every space is stripped, so "近地铁, 精装" becomes "近地铁,精装" before splitting.
        labels = labels.replace(" ", "");

        // String.split drops trailing empty parts, so "a,b," gives two labels. An empty string
        // gives one empty label, which lands in the size-1 branch with blank text.
        List<String> asList = Arrays.asList(labels.split(","));

        // Every branch sets the visibility of label2 and label3 explicitly, because holders are
        // recycled and may still show a previous row's tags. label1 is never hidden.
        if (asList.size() == 1) {
            holder.label1.setText(asList.get(0));
            holder.label2.setVisibility(View.GONE);
            holder.label3.setVisibility(View.GONE);
        } else if (asList.size() == 2) {
            holder.label1.setText(asList.get(0));
            holder.label2.setVisibility(View.VISIBLE);
            holder.label2.setText(asList.get(1));
            holder.label3.setVisibility(View.GONE);
        } else if (asList.size() == 3) {
            holder.label1.setText(asList.get(0));
            holder.label2.setVisibility(View.VISIBLE);
            holder.label2.setText(asList.get(1));
            holder.label3.setVisibility(View.VISIBLE);
            holder.label3.setText(asList.get(2));
        } else {
            // Reached with more than three labels, or none (e.g. ","). label1 shows the first
            // label, or nothing when there is none.
            holder.label1.setText(asList.isEmpty() ? "" : asList.get(0));
            holder.label2.setVisibility(View.GONE);
            holder.label3.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up each row view once, when the holder is created, so binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView coverImage;
        public final AlignTextView titleText;
        public final TextView priceText;
        public final TextView sizeText;
        public final TextView label1, label2, label3;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.homelist_img);
            titleText = itemView.findViewById(R.id.homelist_title);
            priceText = itemView.findViewById(R.id.homelist_price);
            sizeText = itemView.findViewById(R.id.homelist_size);
            label1 = itemView.findViewById(R.id.home_lableone);
            label2 = itemView.findViewById(R.id.home_labletwo);
            label3 = itemView.findViewById(R.id.home_lablethree);
        }
    }
}
