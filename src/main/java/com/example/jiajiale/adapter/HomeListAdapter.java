/*
 * Fills a RecyclerView with house listings from a list of HomeListBean, one row per bean in list
 * order. onCreateViewHolder inflates the row layout and MyViewHoler looks up its views once.
 * onBindViewHolder then writes the cover image, title, price, size line and up to three labels for
 * the given position, and shows or hides the add button from the flag given at construction. Click
 * handlers are attached only while an OnItemClickListener is set, and each one is built from this
 * adapter and the bound position. The list is held by reference, so the caller must notify the
 * adapter after changing it.
 */
package com.example.jiajiale.adapter;

import com.bumptech.glide.Glide;
import app.adapter.listeners.HomeListAddItemListener;
import app.adapter.listeners.HomeListItemListener;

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

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.MyViewHoler> {

    public Context context;
    public List<HomeListBean> beans;
    public OnItemClickListener itemClickListener;
    /**
     * Chosen once in the constructor; every bind applies it to the row's add button.
     */
    public boolean showAddButton;

    /**
     * Static accessor for the listener field; it returns null until setItemClickListener has been
     * called.
     */
    public static OnItemClickListener getItemClickListener(HomeListAdapter adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Only rows bound after this call get click handlers, because onBindViewHolder checks the
     * listener at bind time.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HomeListAdapter( Context context,List<HomeListBean> beans, boolean showAddButton) {
        this.context = context;
        this.beans = beans;
        this.showAddButton = showAddButton;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list gives no rows and a null list
        // throws here.
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeListAdapter.MyViewHoler holer, final int position) {


        // Both branches are needed because a recycled holder keeps the visibility its previous row
        // left.
        if (showAddButton) {
            holer.addButton.setVisibility(View.VISIBLE);
        } else {
            holer.addButton.setVisibility(View.GONE);
        }

        // 加载房源封面
        Glide.with(context)
                .load(beans.get(position).getCover())
                .placeholder(R.drawable.image_loader)  // 可选：加载中占位图
                .into(holer.image);


        holer.title.setText(beans.get(position).getHouse_info_all());

        // Concatenating with "" turns the price into a String, so a numeric price is shown as text
        // rather than going to the setText overload that reads an int as a resource id.
        holer.price.setText(beans.get(position).getPrice()+"");

        // Joins the area and room counts into one line; for example built_up 89, bedroom 2,
        // living_room 1 and toilet 1 give "89m²·2室1厅1卫".
        holer.size.setText(beans.get(position).getBuilt_up()+"m²·"+
                beans.get(position).getBedroom()+"室"+beans.get(position).getLiving_room()+
                "厅"+beans.get(position).getToilet()+"卫");

        if (beans.get(position).getLabel()!= null){
            // All spaces are removed before splitting on commas, so "near metro, new" gives
            // "nearmetro" and "new"; split drops trailing empty strings, so "a,b," counts as two
            // labels while "a,,b" counts as three with an empty second label.
            List<String> list = Arrays.asList(beans.get(position).getLabel().replace(" ", "").split(","));
            if (list.size()==1){
                // label1 is never hidden in any branch; only its text changes, while label2 and
                // label3 are shown or hidden by the label count.
                holer.label1.setText(list.get(0));
                holer.label2.setVisibility(View.GONE);
                holer.label3.setVisibility(View.GONE);
            }else if (list.size()==2){
                holer.label1.setText(list.get(0));
                holer.label2.setVisibility(View.VISIBLE);
                holer.label2.setText(list.get(1));
                holer.label3.setVisibility(View.GONE);
            }
            else if (list.size()==3){
                holer.label1.setText(list.get(0));
                holer.label2.setVisibility(View.VISIBLE);
                holer.label2.setText(list.get(1));
                holer.label3.setVisibility(View.VISIBLE);
                holer.label3.setText(list.get(2));
            }else {
                // More than three labels shows only the first and hides the second and third
                // label views; "," gives no label at all.
                holer.label1.setText(list.isEmpty() ? "" : list.get(0));
                holer.label2.setVisibility(View.GONE);
                holer.label3.setVisibility(View.GONE);
            }
        }else {
            // No label: the views are cleared, as a recycled row holds another house's labels.
            holer.label1.setText("");
            holer.label2.setVisibility(View.GONE);
            holer.label3.setVisibility(View.GONE);
        }

        // The listener is not called here; the handlers get this adapter and the bound position,
        // which stays fixed until the row is bound again.
        if (null != itemClickListener) {
            holer.itemView.setOnClickListener(new HomeListItemListener(this, position));
            holer.addButton.setOnClickListener(new HomeListAddItemListener(this, position));//加入我的房源
        }

    }

    @NonNull
    @Override
    public MyViewHoler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes its layout params from the parent while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.homelist_adapter_layout, parent, false);
        return new MyViewHoler(view);
    }

    /**
     * Caches the row's views so each bind reuses them instead of searching the view tree again; an
     * id missing from the layout leaves its field null.
     */
    public class MyViewHoler extends RecyclerView.ViewHolder {
        public final RoundImageView image;
        public final AlignTextView title;
        public final TextView price;
        public final TextView size;
        public final TextView label1;
        public final TextView label2;
        public final TextView label3;
        public final TextView addButton;  // 按钮变量


        public MyViewHoler(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.homelist_img);
            title = itemView.findViewById(R.id.homelist_title);
            price = itemView.findViewById(R.id.homelist_price);
            size = itemView.findViewById(R.id.homelist_size);
            label1 = itemView.findViewById(R.id.home_lableone);
            label2 = itemView.findViewById(R.id.home_labletwo);
            label3 = itemView.findViewById(R.id.home_lablethree);
            addButton = itemView.findViewById(R.id.addhome_tv);

        }
    }

    /**
     * Callback that receives the index of the row the user acted on.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
