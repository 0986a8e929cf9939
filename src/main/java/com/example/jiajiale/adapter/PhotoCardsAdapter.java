/*
 * Shows a list of photo cards: person images from the LeaseBean first, then locally picked media,
 * then an add-button footer while fewer than nine images are shown in total. The item count, the
 * view type and the bind step all work from the sizes of the two lists. Position p below the
 * person count is a person image, p up to the total is selectedMedia[p - person count], and p
 * equal to the total is the footer. Delete and add clicks are wrapped in listener objects that are
 * given this adapter, whose PhotoCardListener is set by setListener and read by getListener. Both
 * lists are the caller's own references, not copies.
 */
package com.example.jiajiale.adapter;

import app.image.loader.ImageLoader;
import app.adapter.listeners.PhotoCardsButtonListener;
import app.adapter.listeners.PhotoCardsItemListener;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.view.RoundImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PhotoCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<LocalMedia> selectedMedia;
    public List<LeaseBean.PersonImagesListBean> personImages;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; any value
     * other than ITEM_TYPE_IMAGE gets a footer holder.
     */
    public static final int ITEM_TYPE_IMAGE = 1;
    public static final int ITEM_TYPE_FOOTER = 2;
    /**
     * These hold only the most recently inflated image and footer views, and each
     * onCreateViewHolder call overwrites one of them.
     */
    public View imageItemView;
    public View footerView;


    /**
     * Null until setListener is called.
     */
    public PhotoCardListener listener;

    public PhotoCardsAdapter(Context context, List<LocalMedia> selectedMedia, List<LeaseBean.PersonImagesListBean> personImages) {
        this.context = context;
        this.selectedMedia = selectedMedia;
        this.personImages = personImages;
    }

    /**
     * Static accessors that take the adapter as an argument; getPersonImages returns the list as a
     * raw List, so callers lose its element type.
     */
    public static List getPersonImages(PhotoCardsAdapter adapter) {
        return adapter.personImages;
    }

    public static PhotoCardListener getListener(PhotoCardsAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer only while fewer than nine images are shown: 3 person
        // images plus 2 picked gives 6 items, while 9 images give exactly 9 and the footer
        // disappears.
        return selectedMedia.size() + personImages.size() < 9 ?
                selectedMedia.size() + personImages.size() + 1 :
                selectedMedia.size() + personImages.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 处理图片项
        if (holder instanceof MyViewHolder) {
            // Both branches set the delete icon's visibility because recycled holders keep the
            // previous row's state. With 3 person images, positions 0–2 load URLs here, and
            // positions 3 and 4 fall to the else branch as selectedMedia indexes 0 and 1.
            if (position < personImages.size()) {
                // 处理 personImages 数据的显示
                ImageLoader.with(context)
                        .load(personImages.get(position).getFile_url())
                        .placeholder(R.drawable.image_loader)
                        .into(((MyViewHolder) holder).image);

                ((MyViewHolder) holder).deleteIcon.setVisibility(View.GONE); // 隐藏删除按钮
            } else {
                // 处理 selectedMedia 数据的显示
                ((MyViewHolder) holder).deleteIcon.setVisibility(View.VISIBLE);
                // The picked image is shown from its compressed path. The delete listener built
                // below captures the adapter position as it was at bind time, so after a removal,
                // later rows must be rebound before their stored positions match again.
                Uri imageUri = Uri.parse(selectedMedia.get(position - personImages.size()).getCompressPath());
                ((MyViewHolder) holder).image.setImageURI(imageUri);

                // 点击删除按钮事件
                ((MyViewHolder) holder).deleteIcon.setOnClickListener(new PhotoCardsItemListener(this, position));
            }
        }
        // 处理底部视图 (添加按钮)
        else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).addImage.setOnClickListener(new PhotoCardsButtonListener(this));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据 viewType 返回对应的视图类型
        if (viewType == ITEM_TYPE_IMAGE) {
            // 返回图片项视图
            imageItemView = LayoutInflater.from(context).inflate(
                    R.layout.item_replylist_images, parent, false);
            return new MyViewHolder(imageItemView);
        } else {
            // 返回脚视图
            footerView = LayoutInflater.from(context).inflate(
                    R.layout.item_footer_view, parent, false);
            return new FooterViewHolder(footerView);
        }
    }

    /**
     * The footer sits right after the last image, at index total. When total is 9 or more,
     * getItemCount offers only total positions, so no position matches and no footer is bound.
     * With both lists empty, position 0 is the footer.
     */
    private boolean isFooterPosition(int position) {
        int itemCount = (personImages.size() + selectedMedia.size() == 0 ? 0 : personImages.size() + selectedMedia.size());
        return position == itemCount;
    }

    // 用于展示图片的 ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView image;
        public final ImageView deleteIcon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.photo_img);
            deleteIcon = itemView.findViewById(R.id.photo_detele);
        }
    }

    // 用于展示添加按钮的 ViewHolder
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public final ImageView addImage;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            addImage = itemView.findViewById(R.id.photo_add);
        }
    }

    /**
     * onDeleteClick receives the index in selectedMedia: the bound position less the person images.
     */
    public interface PhotoCardListener {
        void onAddClick();
        void onDeleteClick(int position);
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setListener(PhotoCardListener listener) {
        this.listener = listener;
    }
}
