/*
 * Shows the photos picked for a contract as a grid, each from its compressed local path with a
 * delete icon, followed by an add footer while fewer than nine are picked. Item count, view type
 * and footer position are all computed from the current size of selectedMedia, so the caller must
 * notify the adapter after changing that list. Taps go through ContractPhotoItemListener and
 * ContractPhotoButtonListener, which hold this adapter and can reach the host's
 * ContractPhotoListener through getListener.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.ContractPhotoButtonListener;
import app.adapter.listeners.ContractPhotoItemListener;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.view.NiceImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Selected photos followed by an add footer, shown while fewer than 9 are selected.
 */
public class ContractPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Held by reference; this one list drives the item count, the footer position and the image
     * binding.
     */
    public List<LocalMedia> selectedMedia;
    public static final int ITEM_TYPE_IMAGE = 1;
    public static final int ITEM_TYPE_FOOTER = 2;
    public View imageItemView;
    public View footerView;

    /**
     * Null until setListener is called; the attached click listeners can reach it through
     * getListener.
     */
    public ContractPhotoListener listener;

    public ContractPhotoAdapter(Context context, List<LocalMedia> selectedMedia) {
        this.context = context;
        this.selectedMedia = selectedMedia;
    }

    public static ContractPhotoListener getListener(ContractPhotoAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        // For example, 4 selected give 5 rows, the last being the footer. With 9 or more there is
        // no footer.
        return selectedMedia.size() < 9 ? selectedMedia.size() + 1 : selectedMedia.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 9 or more photos no position equals the list size, so every row is an image row.
        if (isFooterPosition(position)) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 处理图片项
        if (holder instanceof MyViewHolder) {
            // Position indexes selectedMedia directly, because the footer is always last and never
            // bound here.
            Uri imageUri = Uri.parse(selectedMedia.get(position).getCompressPath());
            ((MyViewHolder) holder).image.setImageURI(imageUri);
            ((MyViewHolder) holder).deleteIcon.setOnClickListener(new ContractPhotoItemListener(this, position));
        }

        // 处理底部视图
        else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).addImage.setOnClickListener(new ContractPhotoButtonListener(this));
        }
    }

    /**
     * Any viewType other than ITEM_TYPE_IMAGE produces the footer holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据 viewType 返回对应的视图类型
        if (viewType == ITEM_TYPE_IMAGE) {
            // 返回图片项视图
            imageItemView = LayoutInflater.from(context).inflate(
                    R.layout.item_replylist_image, parent, false);
            // imageItemView and footerView only hold the latest inflated view of each type.
            return new MyViewHolder(imageItemView);
        } else {
            // 返回脚视图
            footerView = LayoutInflater.from(context).inflate(
                    R.layout.item_footer_view, parent, false);
            return new FooterViewHolder(footerView);
        }
    }

    private boolean isFooterPosition(int position) {
        // Both branches yield the size, so the footer index equals the media count. With an empty
        // list, position 0 is the footer.
        int itemCount = (selectedMedia.size() == 0 ? 0 : selectedMedia.size());
        return position == itemCount;
    }

    // 用于展示图片的 ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The delete icon gets a new listener on every bind, built with the row's current
         * position.
         */
        public final NiceImageView image;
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
     * Host callbacks; the adapter never calls them itself. The position given to the item listener
     * is already an index into selectedMedia, because photos start at row 0.
     */
    public interface ContractPhotoListener {
        void onAddClick();
        void onDeleteClick(int position);
    }

    public void setListener(ContractPhotoListener listener) {
        this.listener = listener;
    }
}
